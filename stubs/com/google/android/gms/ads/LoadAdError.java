// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served here).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** The real constructor also takes a cause and a ResponseInfo; neither exists here. */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
