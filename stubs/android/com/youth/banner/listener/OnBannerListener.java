// A small stand-in replacement for the banner library (com.youth.banner), written from the app's callers.
package com.youth.banner.listener;

/** Told the position of the banner page that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
