// Stand-in for Google Mobile Ads, served without one of its dependencies; see the README.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for a native ad's media view (see com.google.android.gms.ads.MobileAds).
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
