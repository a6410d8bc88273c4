/*
 * Shows a list of CSV records fetched from a published Google Sheets URL, keeping a copy in
 * app-private storage for up to an hour. onCreate wires two click handlers, then either reads the
 * cached file through loadCachedData or starts DownloadCsvTask, which fetches the sheet, writes
 * the cache and hands the result back on the UI thread. Both paths end in displayData, which
 * passes the records through CsvDataUtil and inserts one banner ad after the fifth record. The
 * cache file is shared state: the task writes it, isCacheValid checks its age and loadCachedData
 * reads it. showError hides the loading views and appends a message to dataLayout.
 */
package com.dravitro.elitedoublechancebettips;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;
import com.opencsv.exceptions.CsvException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Bouton1Activity extends AppCompatActivity {

    /**
     * Container that displayData, CsvDataUtil and showError append views to; it is assigned in
     * onCreate before either loading path starts.
     */
    private LinearLayout dataLayout;
    /**
     * Each of the three activities uses its own file name, so their caches do not overwrite one
     * another.
     */
    private static final String CACHE_FILE_NAME = "cached_doublec.csv";
    /**
     * Maximum cache age: 60 minutes, which is 3,600,000 ms.
     */
    private static final long HOUR_IN_MILLIS = TimeUnit.MINUTES.toMillis(60);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bouton1);
        Button button = findViewById(R.id.button8);
    button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The target comes from the string resource and opens in whatever app handles
            // ACTION_VIEW for it.
            String url = getString(R.string.mon_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    });


        ImageView imageView = findViewById(R.id.imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity as a new screen; finish() is not called, so this activity
                // stays on the back stack.
                Intent intent = new Intent(Bouton1Activity.this, MainActivity.class);
                startActivity(intent);
            }
        });


        dataLayout = findViewById(R.id.dataLayout);

        // Vérifier si le cache existe et est valide
        if (isCacheValid()) {
            // Runs on the main thread and renders synchronously from the file.
            loadCachedData();
        } else {
            // The download runs off the main thread; onPostExecute then renders the result on the
            // UI thread.
            new DownloadCsvTask().execute();
        }
    }

    /**
     * The cache is fresh only if the file exists and is younger than one hour. For example, a file
     * written 59 minutes ago gives 3,540,000 < 3,600,000, so it is fresh; at exactly 60 minutes it
     * is stale. A timestamp later than the current clock gives a negative difference, which also
     * counts as fresh.
     */
    private boolean isCacheValid() {
        File cacheFile = new File(getFilesDir(), CACHE_FILE_NAME);
        if (!cacheFile.exists()) {
            return false;
        }

        long lastModified = cacheFile.lastModified();
        long currentTime = System.currentTimeMillis();

        return (currentTime - lastModified) < HOUR_IN_MILLIS;
    }

    private void loadCachedData() {
        File cacheFile = new File(getFilesDir(), CACHE_FILE_NAME);
        try (FileInputStream inputStream = new FileInputStream(cacheFile);
             CSVReader csvReader = new CSVReader(new InputStreamReader(inputStream))) {
            // readAll loads the whole file at once. A parse error and an I/O error both end in the
            // same on-screen message.
            try {
                List<String[]> data = csvReader.readAll();
                displayData(data);
            } catch (CsvException e) {
                e.printStackTrace();
                showError("Erreur lors de la lecture du fichier cache.");
            }
        } catch (IOException e) {
            e.printStackTrace();
            showError("Erreur lors de la lecture du fichier cache.");
        }
    }

    private class DownloadCsvTask extends AsyncTask<Void, Void, List<String[]>> {

        @Override
        protected List<String[]> doInBackground(Void... voids) {
            try {
                URL url = new URL("https://docs.google.com/spreadsheets/d/e/2PACX-PLACEHOLDER_SHEET_ID_1/pub?gid=0&single=true&output=csv");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // getResponseCode sends the request. Any status other than 200 skips the block and
                // returns null.
                int responseCode = urlConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = urlConnection.getInputStream();
                    CSVReader csvReader = new CSVReader(new InputStreamReader(inputStream));
                    List<String[]> data = null;
                    try {
                        // If parsing fails, data stays null, nothing is cached and the null result
                        // reaches onPostExecute as a download failure.
                        data = csvReader.readAll();
                        // The cache is written on the background thread before the data is
                        // returned. Its new modification time restarts the one-hour window.
                        saveDataToCache(data); // Enregistrer les données dans le cache
                    } catch (CsvException e) {
                        e.printStackTrace();
                    }
                    return data;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Overwrites the previous cache file. A write failure is only logged, and the freshly
         * downloaded data is still displayed.
         */
        private void saveDataToCache(List<String[]> data) {
            File cacheFile = new File(getFilesDir(), CACHE_FILE_NAME);
            try {
                FileWriter fileWriter = new FileWriter(cacheFile);
                CSVWriter csvWriter = new CSVWriter(fileWriter);
                csvWriter.writeAll(data);
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(List<String[]> data) {
            // A null result covers a non-200 status, a network exception and a CSV parse failure
            // alike.
            if (data != null) {
                displayData(data);
            } else {
                showError("Échec du téléchargement du fichier CSV.");
            }
        }
    }

    private void displayData(List<String[]> data) {


        ProgressBar progressBar = findViewById(R.id.loadingProgressBar);
        // The loading views are hidden before branching, so they disappear whatever the outcome.
        progressBar.setVisibility(View.GONE);

                // Cacher le TextView
        TextView textchargem = findViewById(R.id.textchargem);
        textchargem.setVisibility(View.GONE);


        if (data != null) {
            // Filtrer les colonnes non vides
            List<String[]> filteredData = CsvDataUtil.removeEmptyColumns(data);

            // Worked example: 12 records are shown as records 0–4, then the ad, then records 5–11.
            // Exactly 5 records are shown with no ad, and 0 records left after filtering show
            // "Aucune donnée disponible".
            if (!filteredData.isEmpty()) {
                // 5 tableaux ou moins : tout afficher sans bannière
                if (filteredData.size() <= 5) {
                    CsvDataUtil.displayData(this, dataLayout, filteredData);
                } else {
                    // Afficher les premiers 5 tableaux
                    List<String[]> firstFiveTables = filteredData.subList(0, 5);
                    CsvDataUtil.displayData(this, dataLayout, firstFiveTables);

                    // Ajouter une bannière publicitaire AdMob après les 5 premiers tableaux
                    AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, AdSize.FULL_WIDTH);
                    AdView adView = new AdView(this);
                    adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
                    adView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    // Added after the first batch and before the second, so the ad appears between
                    // the fifth and sixth records in the layout order.
                    dataLayout.addView(adView);

                    // Afficher les autres tableaux
                    List<String[]> remainingTables = filteredData.subList(5, filteredData.size());
                    CsvDataUtil.displayData(this, dataLayout, remainingTables);
                }
            } else {
                // Afficher un message s'il ne reste aucune donnée
                showError("Aucune donnée disponible");
            }
        } else {
            // Afficher un message d'erreur s'il n'y a pas de données
            showError("Erreur de connexion");
        }
    }

    /**
     * Appends a new message rather than replacing content, so repeated calls stack messages below
     * anything already added.
     */
    private void showError(String message) {
        findViewById(R.id.loadingProgressBar).setVisibility(View.GONE);
        findViewById(R.id.textchargem).setVisibility(View.GONE);
        TextView errorTextView = new TextView(this);
        errorTextView.setText(message);
        dataLayout.addView(errorTextView);
    }

}
