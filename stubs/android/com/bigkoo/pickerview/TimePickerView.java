// A small stand-in replacement for the picker library (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and time on wheels (year, month, day, hours, minutes, seconds; setType says which
 * show). Submit hands the chosen Date to the listener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar chosen = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        centerColor = builder.centerColor;
        contentSize = builder.contentSize;
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        builder.style(this);
        int[] min = {1900, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                final int field = i;
                // The Builder's default is centerLabel true, and with it this stub shows no unit
                // at all. The picker library instead shows the unit once, beside the centre item.
                pickers[i] = addWheel(min[i], max[i], builder.centerLabel ? null : LABELS[i]);
                pickers[i].setWrapSelectorWheel(builder.cyclic);
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        set(field, newVal);
                    }
                });
            }
        }
        setDate(chosen);
    }

    private void set(int index, int value) {
        if (index < 3) {
            // a day past the end of the new month becomes the month's last day
            Calendar first = (Calendar) chosen.clone();
            first.set(Calendar.DAY_OF_MONTH, 1);
            first.set(FIELDS[index], index == 1 ? value - 1 : value);
            int day = Math.min(index == 2 ? value : chosen.get(Calendar.DAY_OF_MONTH),
                    first.getActualMaximum(Calendar.DAY_OF_MONTH));
            first.set(Calendar.DAY_OF_MONTH, day);
            chosen.setTimeInMillis(first.getTimeInMillis());
        } else {
            chosen.set(FIELDS[index], value);
        }
        show(chosen);
    }

    private void show(Calendar date) {
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                if (i == 2) {
                    pickers[i].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    public void setDate(Calendar date) {
        chosen.setTimeInMillis(date.getTimeInMillis());
        show(chosen);
    }

    @Override
    void onSubmit(View v) {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = pickers[i] == null ? -1 : pickers[i].getValue();
        }
        for (int i = 0; i < 6; i++) {
            if (values[i] >= 0) {
                set(i, values[i]);
            }
        }
        listener.onTimeSelect(new Date(chosen.getTimeInMillis()), v);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private int contentSize;
        private int titleSize;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int centerColor;
        private int titleColor;
        private int submitColor;
        private int cancelColor;
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            centerColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** With false, each wheel has its unit (年, 月, ...) beside it. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        void style(TimePickerView view) {
            view.cancel.setText(cancelText);
            view.submit.setText(submitText);
            if (titleSize > 0) {
                view.title.setTextSize(titleSize);
            }
            if (titleColor != 0) {
                view.title.setTextColor(titleColor);
            }
            if (submitColor != 0) {
                view.submit.setTextColor(submitColor);
            }
            if (cancelColor != 0) {
                view.cancel.setTextColor(cancelColor);
            }
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
