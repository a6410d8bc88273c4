// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static final int FULL_WIDTH = -1;

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** A band as wide as its parent allows, 50 dp high. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        // Ignores both arguments; the real SDK sizes the band from them.
        return new AdSize(50);
    }
}
