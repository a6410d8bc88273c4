/*
 * Wires the five menu buttons to the five tips screens. Each click shows the interstitial that
 * MyApp currently holds, asks MyApp to preload a replacement, and then starts the screen, so the
 * ad always comes before navigation. MyApp owns the one ad that all five buttons share.
 */
package com.dravitro.elitedoublechancebettips;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The menu: each button opens one tips screen, showing the interstitial that MyApp holds first.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        openOnClick(R.id.button1, Bouton1Activity.class);
        openOnClick(R.id.button2, Bouton2Activity.class);
        openOnClick(R.id.button3, Bouton3Activity.class);
        openOnClick(R.id.button4, Bouton4Activity.class);
        openOnClick(R.id.button5, Bouton5Activity.class);
    }

    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the manifest names MyApp as the application class; any other
                // class throws ClassCastException on the first click.
                MyApp app = (MyApp) getApplication();
                InterstitialAd interstitialAd = app.getInterstitialAd();
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                    // A shown ad can't be shown again: load the next one.
                    app.preloadInterstitialAd();
                }
                // Runs whether or not an ad was held, so a null ad never keeps the user from the
                // screen.
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
