// A small stand-in replacement for the convenient banner library (com.bigkoo.convenientbanner), written from the app's callers.
package com.bigkoo.convenientbanner.holder;

/** Makes a new page holder for each page of the banner. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
