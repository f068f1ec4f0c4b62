// A small stand-in replacement for the banner library (com.youth.banner), written from the app's callers.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page animations; Default leaves the pager's plain slide as it is. */
public class Transformer implements ViewPager.PageTransformer {
    /**
     * Only Default exists in this stub; the library also has animated transformers such as
     * Accordion and CubeIn.
     */
    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
