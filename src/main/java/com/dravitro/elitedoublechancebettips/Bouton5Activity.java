/*
 * Same flow as the fourth screen, with its own cache file and spreadsheet address. onCreate wires
 * a browser button and an image that leads to MainActivity, then loads rows from a cache file
 * under an hour old or starts DownloadCsvTask. The task fetches and parses the CSV off the UI
 * thread, rewrites the cache, and passes the rows to displayData on the UI thread. displayData
 * passes the rows through CsvDataUtil5, splits them around an inline banner ad when there are more
 * than five, and reports empty or failed loads through showError.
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

public class Bouton5Activity extends AppCompatActivity {

    /**
     * Separate from the other screens' cache names, so each activity reads and writes only its own
     * file in getFilesDir().
     */
    private static final String CACHE_FILE_NAME = "cached_doublec5.csv";
    /**
     * Cache lifetime: 60 minutes, i.e. 3,600,000 ms.
     */
    private static final long HOUR_IN_MILLIS = TimeUnit.MINUTES.toMillis(60); // 1 heure
    /**
     * Parent for the table rows, the ad and error messages. It is assigned in onCreate before any
     * load path touches it.
     */
    private LinearLayout dataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bouton5);

        // Opens R.string.mon_url through an implicit ACTION_VIEW intent, so the system picks the
        // app that handles the link.
        Button boutonOuvrirPopup = findViewById(R.id.button8);
        boutonOuvrirPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getString(R.string.mon_url);

                // Créer une intention implicite pour ouvrir le lien dans un navigateur web
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                // Démarrer l'intention
                startActivity(webIntent);
            }
        });


        // Starts MainActivity on top of this activity; this screen is not finished.
        ImageView maImageView = findViewById(R.id.imageView);
        maImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Créer une intention pour passer à l'autre activité
                Intent intent = new Intent(Bouton5Activity.this, MainActivity.class);

                // Démarrer l'activité
                startActivity(intent);
            }
        });


        // Assigned before the cache branch, because loadCachedData adds views synchronously.
        dataLayout = findViewById(R.id.dataLayout);

        // The cache is used only while isCacheValid holds. Otherwise the rows are fetched and the
        // cache is rewritten.
        if (isCacheValid()) {
            loadCachedData();
        } else {
            new DownloadCsvTask().execute();
        }
    }

    /**
     * False when the file is absent. Otherwise true while its age is under an hour; 30 minutes old
     * gives 1,800,000 < 3,600,000.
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

    /**
     * Reads the whole file at once. Parse and I/O errors both end in the same message, and the
     * streams are closed either way.
     */
    private void loadCachedData() {
        File cacheFile = new File(getFilesDir(), CACHE_FILE_NAME);
        try (FileInputStream fis = new FileInputStream(cacheFile);
             CSVReader reader = new CSVReader(new InputStreamReader(fis))) {
            try {
                List<String[]> data = reader.readAll();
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

    /**
     * Hides the progress bar and loading text, then shows rows or an error. Null input shows the
     * connection message.
     */
    private void displayData(List<String[]> data) {
        // Masquer la barre de progression et le texte de chargement
        ProgressBar progressBar = findViewById(R.id.loadingProgressBar);
        progressBar.setVisibility(View.GONE);

        TextView loadingText = findViewById(R.id.textchargem);
        loadingText.setVisibility(View.GONE);


        if (data != null) {
            // Emptiness and the row count below are judged on this returned list.
            data = CsvDataUtil5.removeEmptyColumns(data);
            if (!data.isEmpty()) {
                // Five rows or fewer go in one call. With 12 rows, rows 0 to 4 come first, then
                // the ad, then subList(5, 12).
                if (data.size() <= 5) {
                    CsvDataUtil5.displayData(this, dataLayout, data);
                } else {
                    List<String[]> firstFiveRows = data.subList(0, 5);
                    CsvDataUtil5.displayData(this, dataLayout, firstFiveRows);

                    // The adaptive inline size uses the full width and the current orientation. A
                    // new AdView is built on each call.
                    AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(Bouton5Activity.this, AdSize.FULL_WIDTH);
                    AdView adView = new AdView(this);
                    adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
                    adView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    // Its position in dataLayout places it between the two blocks of rows.
                    dataLayout.addView(adView);

                    List<String[]> remainingRows = data.subList(5, data.size());
                    CsvDataUtil5.displayData(this, dataLayout, remainingRows);
                }
            } else {
                showError("Aucune donnée disponible");
            }
        } else {
            showError("Erreur de connexion");
        }
    }



    /**
     * Adds a message without removing earlier content; the loading views are hidden again in case
     * displayData did not run.
     */
    private void showError(String message) {
        findViewById(R.id.loadingProgressBar).setVisibility(View.GONE);
        findViewById(R.id.textchargem).setVisibility(View.GONE);
        TextView errorTextView = new TextView(this);
        errorTextView.setText(message);
        dataLayout.addView(errorTextView);
    }

    /**
     * Inner class, so its methods can reach the activity's files and views. Parsing happens in
     * doInBackground and view work in onPostExecute.
     */
    private class DownloadCsvTask extends AsyncTask<Void, Void, List<String[]>> {
        @Override
        protected List<String[]> doInBackground(Void... voids) {
            try {
                URL url = new URL("https://docs.google.com/spreadsheets/d/e/2PACX-1vShR_yvcYWbZlM_E1k6XcU_snSbAnZhCon0Dgz7QQsHe3rKS9ULozQ3PzGDdO5XtwnScucop7QqXgpo/pub?output=csv");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // The request is sent by getResponseCode. Only HTTP 200 is read; other codes
                // return null.
                connection.setRequestMethod("GET");
                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    CSVReader reader = new CSVReader(new InputStreamReader(inputStream));
                    try {
                        List<String[]> data = reader.readAll();
                        // Saved on the worker thread before returning, so the next launch within
                        // the hour skips the network.
                        saveDataToCache(data);
                        return data;
                    } catch (CsvException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The single failure result for bad status, parse errors and I/O errors.
            return null;
        }

        /**
         * Rewrites the whole file and so resets its age. If writing fails, only a stack trace is
         * printed and display continues.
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
            if (data != null) {
                displayData(data);
            } else {
                showError("Échec du téléchargement du fichier CSV.");
            }
        }
    }
}
