// A small stand-in replacement for the picker library (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen: cancel, title and submit above a row of wheels. Submit
 * hands the choice on through onSubmit and closes it.
 */
abstract class BasePickerView {
    final Dialog dialog;
    final LinearLayout wheels;
    final TextView cancel;
    final TextView title;
    final TextView submit;
    int centerColor;
    int contentSize;

    BasePickerView(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(context);
        cancel = text(context, bar, "取消");
        title = text(context, bar, "");
        title.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        title.setGravity(Gravity.CENTER);
        submit = text(context, bar, "确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dialog.dismiss();
            }
        });
        wheels = new LinearLayout(context);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private static TextView text(Context context, LinearLayout bar, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(30, 30, 30, 30);
        bar.addView(view);
        return view;
    }

    /** A wheel of the values min..max in the row, with its label after it when there is one. */
    NumberPicker addWheel(int min, int max, String label) {
        NumberPicker wheel = new NumberPicker(dialog.getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below Android 10 the wheels keep the platform's own text colour and size in this stub,
        // so setTextColorCenter and the content size take no effect there. The picker library
        // applies both on every Android version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (centerColor != 0) {
                wheel.setTextColor(centerColor);
            }
            if (contentSize > 0) {
                wheel.setTextSize(contentSize * dialog.getContext().getResources().getDisplayMetrics().scaledDensity);
            }
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null) {
            TextView unit = new TextView(dialog.getContext());
            unit.setText(label);
            wheels.addView(unit);
        }
        return wheel;
    }

    abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }
}
