/*
 * Turns rows of parsed CSV text into a compact table and draws it as Android views.
 * removeEmptyColumns drops blank rows and rows whose first cell holds a slash, trims the kept
 * cells and squeezes out columns that are blank in every kept row. displayData appends a fixed
 * four-label header, then one inflated view per record, reading cells by fixed position. On
 * removeEmptyColumns' output those positions count only the surviving columns. Neither method
 * keeps state between calls.
 */
package com.dravitro.elitedoublechancebettips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CsvDataUtil3 {

    // Drops blank rows and rows whose first cell contains a slash, then the columns empty in every kept row.
    public static List<String[]> removeEmptyColumns(List<String[]> data) {
        List<String[]> filteredData = new ArrayList<>();
        // A null list throws here. An empty one returns an empty list before data.get(0) could
        // fail.
        if (data.isEmpty()) return filteredData;

        // The first row sets the width. A later row shorter than this is blank past its end, and
        // cells past this width in a longer row are ignored. A null row or cell throws.
        int columnCount = data.get(0).length;
        boolean[] usedColumns = new boolean[columnCount];
        for (String[] row : data) {
            // A zero-length row never enters the loop below, so it stays blank and is dropped.
            boolean isEmptyRow = true;
            boolean containsSlash = false;

            for (int j = 0; j < columnCount && j < row.length; j++) {
                String cell = row[j].trim();

                if (!cell.isEmpty()) {
                    isEmptyRow = false;
                }
                // Only the first cell is tested: ["12/05", "Cup"] is dropped, but a slash in a
                // later cell is kept.
                if (j == 0 && cell.contains("/")) {
                    containsSlash = true;
                }
            }

            if (!isEmptyRow && !containsSlash) {
                String[] filteredRow = new String[columnCount];
                Arrays.fill(filteredRow, "");
                int colIndex = 0;

                // Trimmed cells stay in their columns, blank ones as "".
                for (int j = 0; j < columnCount && j < row.length; j++) {
                    String cellValue = row[j].trim();
                    if (!cellValue.isEmpty()) {
                        filteredRow[j] = cellValue;
                        // colIndex ends one past the last non-blank cell. For ["a", "", "b", " "]
                        // it is 3, so the copy below is ["a", "", "b"].
                        colIndex = j + 1;
                        // usedColumns is shared by all kept rows, so a column survives the second
                        // pass if at least one of them has text there.
                        usedColumns[j] = true;
                    }
                }
                // The array is cut after its last non-blank cell, so a row's length can differ
                // from row to row.
                filteredData.add(Arrays.copyOf(filteredRow, colIndex));
            }
        }
        // Columns empty in every kept row are removed, so a value keeps its place beside the
        // others. For example, ["18:00", "", "Cup", " A - B "] beside ["19:00", "", "", "C - D"]
        // becomes ["18:00", "Cup", "A - B"].
        for (int i = 0; i < filteredData.size(); i++) {
            List<String> cells = new ArrayList<>();
            for (int j = 0; j < filteredData.get(i).length; j++) {
                // No row is longer than columnCount after the cut, so j stays inside usedColumns.
                // With usedColumns {true, false, true, true}, ["a", "", "b"] becomes ["a", "b"].
                if (usedColumns[j]) {
                    cells.add(filteredData.get(i)[j]);
                }
            }
            filteredData.set(i, cells.toArray(new String[0]));
        }
        return filteredData;
    }
    /**
     * Nothing already in dataLayout is removed, so calling this twice stacks a second header and
     * set of rows below the first.
     */
    public static void displayData(Context context, LinearLayout dataLayout, List<String[]> data) {

        addHeaderRow(context, dataLayout);

        LayoutInflater inflater = LayoutInflater.from(context);

        for (String[] row : data) {
            // Inflating against dataLayout with attachToRoot false gives the row LinearLayout
            // params from its XML without adding it. A row that fails the length check is inflated
            // and then never added.
            View rowView = inflater.inflate(R.layout.table_row_item, dataLayout, false);

            TextView textViewHoraire = rowView.findViewById(R.id.textViewHoraire);
            TextView textViewLeague = rowView.findViewById(R.id.textViewLeague);
            TextView textViewMatch = rowView.findViewById(R.id.textViewMatch);
            TextView textViewPrediction = rowView.findViewById(R.id.textViewPrediction);


            // Rows with fewer than five cells add no view. Cell 2 is never shown.
            if (row.length >= 5) {
                String horaire = row[0];

                String league = row[1];

                String match = row[3];
                String prediction = row[4];




                textViewHoraire.setText(horaire);
                textViewLeague.setText(league);
                textViewMatch.setText(match);

                textViewPrediction.setText(prediction);

                dataLayout.addView(rowView);


                View horizontalLine = new View(context);
                horizontalLine.setBackgroundColor(Color.BLACK);
                // LayoutParams sizes are in pixels, so this rule is 1 px tall and the spacer below
                // 10 px tall whatever the screen density.
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,1);
                horizontalLine.setLayoutParams(lineParams);
                dataLayout.addView(horizontalLine);

                View spacer = new View(context);
                LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,10);
                spacer.setLayoutParams(spacerParams);
                dataLayout.addView(spacer);
            }
        }
    }

    /**
     * Each label has width 0 and a weight, so the strip's width is shared 0.2 : 0.3 : 0.3 : 0.2
     * after margins. A 1000-pixel strip less 80 pixels of 10-pixel side margins gives about 184,
     * 276, 276 and 184 pixels.
     */
    private static void addHeaderRow(Context context, LinearLayout dataLayout) {
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textHoraire = new TextView(context);
        textHoraire.setText("HORAIRE");
        // A bare number in setTextSize is read as scaled pixels, so the labels follow the system
        // font-size setting.
        textHoraire.setTextSize(10);
        textHoraire.setTypeface(Typeface.DEFAULT_BOLD);
        textHoraire.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams paramsHoraire = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.2f
        );

        paramsHoraire.setMargins(10, 10 ,10 ,10);
        headerLayout.addView(textHoraire, paramsHoraire);


        TextView textMatch1 = new TextView(context);
        textMatch1.setText("TEAM1");
        textMatch1.setTextSize(10);
        textMatch1.setTypeface(Typeface.DEFAULT_BOLD);
        textMatch1.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams paramsMatch = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.3f
        );
        paramsMatch.setMargins(10, 10 ,10 ,10);
        headerLayout.addView(textMatch1, paramsMatch);


        TextView textMatch2 = new TextView(context);
        textMatch2.setText("TEAM2");
        textMatch2.setTextSize(10);
        textMatch2.setTypeface(Typeface.DEFAULT_BOLD);
        textMatch2.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams paramsMatch2 = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.3f
        );
        paramsMatch2.setMargins(10, 10 ,10 ,10);
        headerLayout.addView(textMatch2, paramsMatch2);



        TextView textPrediction= new TextView(context);
        textPrediction.setText("TIPS");
        textPrediction.setTextSize(10);
        textPrediction.setTypeface(Typeface.DEFAULT_BOLD);
        textPrediction.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams paramsPrediction = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.2f
        );
        paramsPrediction.setMargins(10, 10 ,10 ,10);
        headerLayout.addView(textPrediction, paramsPrediction);


        // The strip goes in before its rule, and both before any data row, because LinearLayout
        // stacks children in the order they are added.
        dataLayout.addView(headerLayout);

        View headerLine = new View(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        headerLine.setLayoutParams(lineParams);
        headerLine.setBackgroundColor(Color.BLACK);
        dataLayout.addView(headerLine);
    }

}
