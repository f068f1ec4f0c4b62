// A small stand-in replacement for the convenient banner library (com.bigkoo.convenientbanner), written from the app's callers.
package com.bigkoo.convenientbanner.listener;

/** Told the position of the banner page that was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
