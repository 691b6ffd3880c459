// Stand-in for com.google.android.gms.ads.nativead.MediaView (play-services-ads, not served here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Area of a native ad that shows its image or video. */
public class MediaView extends FrameLayout {

  public MediaView(Context context) {
    super(context);
  }

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
