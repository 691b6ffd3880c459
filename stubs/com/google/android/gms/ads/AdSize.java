// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/** A banner size in dp. */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored adaptive banner {@code width} dp wide: the 320x50 shape scaled to the width, never lower than
     * 50 dp nor higher than 90 dp or 15% of the screen height in the current orientation.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        Configuration configuration = context.getResources().getConfiguration();
        int maxHeight = Math.min(90, Math.round(configuration.screenHeightDp * 0.15f));
        return new AdSize(width, Math.max(50, Math.min(maxHeight, Math.round(width * 50f / 320f))));
    }

    public int getWidthInPixels(Context context) {
        return toPixels(context, width);
    }

    public int getHeightInPixels(Context context) {
        return toPixels(context, height);
    }

    private static int toPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
