// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (play-services-ads, not served here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Root of a native ad layout. */
public class NativeAdView extends FrameLayout {

  public NativeAdView(Context context) {
    super(context);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
