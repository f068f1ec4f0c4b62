/*
 * Full-screen popup built from the select_poupwindow layout, scaled by SupportMultipleScreensUtil
 * before its views are looked up. Tapping mian_top or cancel dismisses it. Taps on the other five
 * image views are passed unchanged to the caller's listener, which must tell them apart by the
 * view it receives and close the popup itself if needed. Once the listeners are wired, the window
 * fills the screen in both directions, cannot take focus, and uses a white background and the
 * pay_anim animation.
 */
package com.pelbelor.supertour.huiqu.poupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;

public class SelectPoupWindow extends PopupWindow {
    private static final String TAG = "SelectPoupWindow";
    private View mView;
    /**
     * Public so the caller can compare the clicked view against these fields, or change them,
     * after construction.
     */
    public ImageView cancel, take_photo, my_photo, ask_text, vedio, wenzi;
    private RelativeLayout mian_top;

    /**
     * The listener is not checked for null here. A null listener fails only when one of the five
     * forwarding views is tapped, not at construction.
     */
    public SelectPoupWindow(Activity context,  View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.select_poupwindow, null);
        // Scaling is applied to the whole inflated tree once, before any child is looked up or
        // shown.
        SupportMultipleScreensUtil.scale(mView);
        cancel = (ImageView) mView.findViewById(R.id.cancel);
        mian_top = (RelativeLayout) mView.findViewById(R.id.mian_top);
        ask_text = (ImageView) mView.findViewById(R.id.ask_text);
        vedio = (ImageView) mView.findViewById(R.id.vedio);
        wenzi = (ImageView) mView.findViewById(R.id.wenzi);
        take_photo = (ImageView) mView.findViewById(R.id.take_photo);
        my_photo = (ImageView) mView.findViewById(R.id.my_photo);
        // mian_top behaves like cancel, so a tap on it closes the popup without notifying the
        // caller.
        mian_top.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        ask_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The popup stays open after forwarding, so the listener decides whether to
                // dismiss it.
                itemsOnClick.onClick(view);
            }

        });
        // Each remaining view follows the same pattern and passes its own view to the listener,
        // which is how the caller tells vedio, wenzi, my_photo and take_photo apart.
        vedio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                itemsOnClick.onClick(view);
            }
        });
        wenzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemsOnClick.onClick(v);
            }
        });
        my_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                itemsOnClick.onClick(v);
            }
        });
        take_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                itemsOnClick.onClick(v);
            }
        });
        // 设置View
        this.setContentView(mView);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口不可获取焦点
        this.setFocusable(false);
        // 设置弹出窗口动画
        this.setAnimationStyle(R.style.pay_anim);
        // 实例化一个白色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
    }
}
