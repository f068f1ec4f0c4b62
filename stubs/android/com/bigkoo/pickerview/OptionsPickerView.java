// A small stand-in replacement for the picker library (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Picks from up to three linked lists on wheels: the second list is chosen by the first wheel's
 * position, the third by the first two. Submit hands the three positions to the listener.
 */
public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        centerColor = builder.centerColor;
        contentSize = builder.contentSize;
        title.setText(builder.title);
        for (int i = 0; i < 3; i++) {
            pickers[i] = addWheel(0, 0, null);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill();
                }
            });
        }
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill();
    }

    /** Shows on each wheel the list that the wheels before it choose. */
    private void fill() {
        show(0, options1);
        show(1, options2 == null ? null : options2.get(pickers[0].getValue()));
        show(2, options3 == null ? null : options3.get(pickers[0].getValue()).get(pickers[1].getValue()));
    }

    private void show(int wheel, List<?> items) {
        NumberPicker picker = pickers[wheel];
        picker.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        if (items == null || items.isEmpty()) {
            picker.setValue(0);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            try {
                texts[i] = String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
            } catch (Exception noText) {
                texts[i] = String.valueOf(item);
            }
        }
        int value = Math.min(picker.getValue(), texts.length - 1);
        picker.setDisplayedValues(null);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(value);
    }

    @Override
    void onSubmit(View v) {
        listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), v);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int centerColor;
        private int contentSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** The wheels draw no divider of their own colour here. */
        public Builder setDividerColor(int color) {
            // The colour argument is ignored in this stub. In the picker library, the wheels draw
            // their divider lines in this colour.
            return this;
        }

        public Builder setTextColorCenter(int color) {
            centerColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
