// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** A plain ad: every load succeeds at once with a new one, and showing it shows nothing. */
public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback callback) {
        // Runs before load returns; the real SDK calls back asynchronously.
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
    }
}
