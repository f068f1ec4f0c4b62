// A small stand-in replacement for the banner library (com.youth.banner), written from the app's callers.
package com.youth.banner;

/**
 * Only CENTER is defined in this stub, unlike the library, which also has LEFT, RIGHT and the
 * style constants.
 */
public class BannerConfig {
    /** Indicator gravity: centred at the bottom (any other value puts it at the bottom right). */
    public static final int CENTER = 6;
}
