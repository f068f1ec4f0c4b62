// A small stand-in replacement for the picture selector library (com.luck.picture.lib), written from the app's callers.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked item: its file on the device, its compressed copy (an image's) and a video's length.
 * Parcelable, as callers hand it on in an Intent.
 */
public class LocalMedia implements Parcelable {
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in.readString(), in.readString(), in.readLong());
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeString(compressPath);
        out.writeLong(duration);
    }
}
