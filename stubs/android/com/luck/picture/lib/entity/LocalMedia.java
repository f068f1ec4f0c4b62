// A small stand-in replacement for the picture selector library (com.luck.picture.lib), written from the app's callers.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked item: its file on the device, its compressed copy (an image's) and a video's length. */
public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;
    private final long duration;

    public LocalMedia(String path, String compressPath, long duration) {
        this.path = path;
        this.compressPath = compressPath;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /** In milliseconds; 0 for an image. */
    public long getDuration() {
        return duration;
    }
}
