package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's banner size; -1 is the full width, -2 the automatic height. */
public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, -2);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
