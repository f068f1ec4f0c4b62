/*
 * Holds one app-wide scale factor, set by init and applied by scale. scale walks a view tree
 * depth-first, multiplying positive sizes, margins, paddings and text sizes. init must run first,
 * otherwise the factor stays 1 and nothing changes. Each call multiplies again, so any view must
 * be scaled only once.
 */
package com.pelbelor.supertour.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales layouts drawn for a 1080 pixel wide screen to the width of this one: sizes, margins,
 * paddings and text sizes of a view and all its children.
 */
public class SupportMultipleScreensUtil {
    private static final float DESIGN_WIDTH = 1080f;
    private static float scale = 1f;

    public static void init(Context context) {
        // On a 720 px wide screen this is 720 / 1080 ≈ 0.667, so a 300 px width becomes 200 px.
        scale = context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    public static void scale(View view) {
        // At a factor of 1 every multiplication would leave values unchanged, so the walk is
        // skipped.
        if (view == null || scale == 1f) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are left as
            // they are.
            if (params.width > 0) {
                params.width = (int) (params.width * scale);
            }
            if (params.height > 0) {
                params.height = (int) (params.height * scale);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins((int) (margins.leftMargin * scale), (int) (margins.topMargin * scale),
                        (int) (margins.rightMargin * scale), (int) (margins.bottomMargin * scale));
            }
        }
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // getTextSize is in pixels, so the new size is set back in pixels rather than sp.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i));
            }
        }
    }
}
