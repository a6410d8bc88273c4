/*
 * Checks that the launcher entry is MainActivity running under MyApp. It then clicks each of the
 * five menu buttons in turn and verifies which screen starts, and that after every click MyApp
 * holds an interstitial that is non-null and different from before.
 */
package com.dravitro.elitedoublechancebettips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsUnderMyAppAndEachButtonOpensItsScreenWithAFreshInterstitial() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Resolved from the manifest, so this proves MainActivity is the launcher activity, not
        // just that it can be built.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        Class<?>[] screens = {Bouton1Activity.class, Bouton2Activity.class, Bouton3Activity.class,
                Bouton4Activity.class, Bouton5Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            InterstitialAd shown = app.getInterstitialAd();
            assertNotNull(shown);
            assertTrue(menu.findViewById(buttons[i]).performClick());
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertNotNull(app.getInterstitialAd());
            // Holds straight after the click only because the stub InterstitialAd.load hands back
            // a new object synchronously; the next pass then starts from that new ad.
            assertNotSame(shown, app.getInterstitialAd());
        }
    }
}
