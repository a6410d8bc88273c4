/*
 * Exercises the five tips screens end to end under Robolectric. Each test seeds or removes a
 * screen's cache file in the app's files dir, sets what SheetHost answers, opens the screen, and
 * compares what dataLayout shows, flattened to strings by shown(). Freshness comes from the cache
 * file's modification time, which cache() sets; a stale or absent cache makes the screen download
 * from SheetHost. Other tests cover the error messages, the two links and
 * CsvDataUtil.removeEmptyColumns on its own.
 */
package com.dravitro.elitedoublechancebettips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TipsScreensTest {

    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
            Bouton1Activity.class, Bouton2Activity.class, Bouton3Activity.class,
            Bouton4Activity.class, Bouton5Activity.class);

    @Before
    public void runDownloadsWhereTheyStart() {
        // The background work of each AsyncTask runs on the calling thread instead of a pool, so a
        // screen's download is over by the time open returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void screen1ShowsItsFreshCache() throws IOException {
        assertShowsCellsOneToFourOfItsCache(Bouton1Activity.class, "cached_doublec.csv");
    }

    @Test
    public void screen2ShowsItsFreshCache() throws IOException {
        assertShowsCellsOneToFourOfItsCache(Bouton2Activity.class, "cached_doublec2.csv");
    }

    @Test
    public void screen3ShowsItsFreshCache() throws IOException {
        assertShowsCellsOneToFourOfItsCache(Bouton3Activity.class, "cached_doublec3.csv");
    }

    @Test
    public void screen4ShowsItsFreshCache() throws IOException {
        assertShowsCellsOneToFourOfItsCache(Bouton4Activity.class, "cached_doublec4.csv");
    }

    @Test
    public void screen5ShowsItsFreshCacheWithGoalsSpelledOut() throws IOException {
        // Screen 5 is expected to show cells 0, 4 and 6 and to turn cell 2 into the prediction:
        // Ovr becomes + 2.5 and Und becomes - 2.5, each followed by a line break and Goals, while
        // BTTS stays as it is. An empty cell 1 is harmless, but the row with an empty cell 6 and
        // the one-cell row are left out.
        cache("cached_doublec5.csv", "18:00,x,Ovr,y,Home,z,Away\n19:00,,Und,y,H2,z,A2\n"
                + "20:00,x,BTTS,y,H3,z,A3\n21:00,x,Ovr,y,H4,z,\n22:00\n", 0);
        assertEquals(Arrays.asList("HEADER", "18:00|Home|Away|+ 2.5\n Goals",
                        "19:00|H2|A2|- 2.5\n Goals", "20:00|H3|A3|BTTS"),
                shown(open(Bouton5Activity.class)));
    }

    @Test
    public void staleCacheIsDownloadedAgainAndABannerFollowsTheFifthRow() throws IOException {
        // At 61 minutes old the cache counts as stale, whereas age 0 in the other tests keeps it
        // fresh, so this screen downloads instead of showing the old data.
        cache("cached_doublec.csv", "old,old,old,old,old\n", TimeUnit.MINUTES.toMillis(61));
        StringBuilder sheet = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            sheet.append(i).append(",L,-,T").append(i).append(",1X\n");
        }
        SheetHost.serve(200, sheet.toString());

        // The seven rows i,L,-,Ti,1X show as cells 0, 1, 3 and 4. A banner and a fresh header
        // follow the fifth row, so rows 6 and 7 sit under their own header.
        assertEquals(Arrays.asList("HEADER", "1|L|T1|1X", "2|L|T2|1X", "3|L|T3|1X", "4|L|T4|1X",
                        "5|L|T5|1X", "AD", "HEADER", "6|L|T6|1X", "7|L|T7|1X"),
                shown(open(Bouton1Activity.class)));
        File cacheFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cached_doublec.csv");
        String cached = new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8);
        // The download overwrote the cache rather than adding to it.
        assertTrue(cached.contains("T7") && !cached.contains("old"));
    }

    @Test
    public void failedDownloadEmptySheetAndUnreadableCacheShowTheirMessages() throws IOException {
        SheetHost.serve(404, "");
        // A 404 shows the download-failure message and leaves no cache file behind.
        assertEquals(Arrays.asList("Échec du téléchargement du fichier CSV."),
                shown(open(Bouton2Activity.class)));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cached_doublec2.csv").exists());

        SheetHost.serve(200, " , , , ,\n01/12,a,b,c,d\n");
        // The blank first row and the row starting 01/12 are both dropped, which leaves nothing to
        // show, hence the no-data message.
        assertEquals(Arrays.asList("Aucune donnée disponible"), shown(open(Bouton3Activity.class)));

        // A directory under the cache's name is fresh but can't be read as a file.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cached_doublec4.csv").mkdir());
        assertEquals(Arrays.asList("Erreur lors de la lecture du fichier cache."),
                shown(open(Bouton4Activity.class)));
    }

    @Test
    public void everyScreenLinksToMonUrlAndBackToTheMenu() throws IOException {
        // The links don't depend on the sheet; a 404 only lets each screen open with no data.
        SheetHost.serve(404, "");
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen);
            activity.findViewById(R.id.button8).performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(activity.getString(R.string.mon_url), web.getDataString());

            activity.findViewById(R.id.imageView).performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void removeEmptyColumnsDropsBlankAndSlashRowsAndEmptyColumns() {
        // Blank cells that trim to empty stay, as the first row's " " shows, but cells already
        // empty are removed, and " B " becomes B. The all-blank row and the row whose first cell
        // holds a slash go, while a slash in a later cell, as in a/b, keeps its row.
        List<String[]> kept = CsvDataUtil.removeEmptyColumns(Arrays.asList(
                new String[] {"20:00", " ", "A", "", " B ", "1X"},
                new String[] {" ", "", "", "", "", ""},
                new String[] {"01/12", "a", "b", "c", "d", "e"},
                new String[] {"21:00", "a/b", "", "", "", ""}));
        assertEquals(2, kept.size());
        assertEquals(Arrays.asList("20:00", "", "A", "B", "1X"), Arrays.asList(kept.get(0)));
        assertEquals(Arrays.asList("21:00", "a/b"), Arrays.asList(kept.get(1)));
        assertTrue(CsvDataUtil.removeEmptyColumns(new ArrayList<>()).isEmpty());
    }

    private void assertShowsCellsOneToFourOfItsCache(Class<? extends Activity> screen, String cacheName)
            throws IOException {
        // The expected output keeps cells 0, 1, 3 and 4 of each row, so the d row's empty third
        // cell never shows. The row starting with a slash and the two-cell row are left out, and a
        // header comes first.
        cache(cacheName, "c0,c1,c2,c3,c4,c5\nd0,d1,,d3,d4,d5\n/,x,x,x,x,x\ne0,e1\n", 0);
        assertEquals(Arrays.asList("HEADER", "c0|c1|c3|c4", "d0|d1|d3|d4"), shown(open(screen)));
    }

    private static void cache(String name, String csv, long ageMillis) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), csv.getBytes(StandardCharsets.UTF_8));
        // setLastModified returns false when the time can't be set; asserting it keeps a failed
        // backdate from passing as a fresh cache.
        assertTrue(file.setLastModified(System.currentTimeMillis() - ageMillis));
    }

    private static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** What dataLayout shows, rule and spacer views left out; a table row as its four cells. */
    private static List<String> shown(Activity activity) {
        LinearLayout dataLayout = activity.findViewById(R.id.dataLayout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < dataLayout.getChildCount(); i++) {
            View child = dataLayout.getChildAt(i);
            // AdView is tested first, and data rows, found by their textViewHoraire, are tested
            // before the LinearLayout case, because a row may itself be a LinearLayout. Anything
            // else, such as rules and spacers, adds nothing.
            if (child instanceof AdView) {
                shown.add("AD");
            } else if (child instanceof TextView) {
                shown.add(((TextView) child).getText().toString());
            } else if (child.findViewById(R.id.textViewHoraire) != null) {
                shown.add(text(child, R.id.textViewHoraire) + "|" + text(child, R.id.textViewLeague)
                        + "|" + text(child, R.id.textViewMatch) + "|" + text(child, R.id.textViewPrediction));
            } else if (child instanceof LinearLayout) {
                shown.add("HEADER");
            }
        }
        return shown;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
