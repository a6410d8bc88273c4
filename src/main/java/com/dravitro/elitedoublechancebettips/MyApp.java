/*
 * Application subclass that starts the Google Mobile Ads SDK when the process starts and keeps the
 * latest interstitial ad for other code to fetch. onCreate initializes the SDK. Once
 * initialization reports complete, it calls preloadInterstitialAd, whose callback stores the
 * loaded ad or resets the field to null on failure.
 */
package com.dravitro.elitedoublechancebettips;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MyApp extends Application {

    /**
     * Null until the first load succeeds and again after a failed load. getInterstitialAd returns
     * it as is, so callers must check for null.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                preloadInterstitialAd();
            }
        });
    }

    /**
     * Each call sends a new request, and the field ends up holding whatever its most recent
     * callback delivered.
     */
    public void preloadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }
}
