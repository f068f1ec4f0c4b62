// A small stand-in replacement for the picture selector library (com.luck.picture.lib), written from the app's callers.
package com.luck.picture.lib.config;

/** The kinds of media the picker offers. */
public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
