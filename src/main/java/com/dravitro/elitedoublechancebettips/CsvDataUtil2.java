/*
 * Cleans parsed CSV rows and lays them out as a table in a LinearLayout. removeEmptyColumns first
 * drops blank rows and rows whose first cell holds "/", then the columns left blank in every kept
 * row. displayData writes a bold HORAIRE / TEAM1 / TEAM2 / TIPS header and, for each row of five
 * or more cells, an inflated row view with a black 1-pixel line and a 10-pixel spacer. The layout
 * is only appended to, so repeated calls accumulate headers and rows.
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

/**
 * Only static methods; it keeps no state between calls.
 */
public class CsvDataUtil2 {

    /**
     * Drops rows that are blank or whose first cell contains "/", then the columns that are blank
     * in every row it keeps. An empty list gives a new empty list.
     */
    public static List<String[]> removeEmptyColumns(List<String[]> data) {
        List<String[]> filteredData = new ArrayList<>();

        if (data.isEmpty()) {
            return filteredData;
        }

        // The first row sets the width. A shorter row is blank past its end, and cells past this
        // width are ignored.
        int columnCount = data.get(0).length;
        // One flag per column of the first row. A flag is set when a kept row has a non-blank
        // value in that column.
        boolean[] usedColumns = new boolean[columnCount];
        for (String[] row : data) {
            boolean emptyRow = true;
            boolean skipRow = false;
            for (int col = 0; col < columnCount && col < row.length; col++) {
                // Null cells are not handled; calling trim() on one throws a NullPointerException.
                String cellValue = row[col].trim();
                if (!cellValue.isEmpty()) {
                    emptyRow = false;
                }
                // Only column 0 is checked for "/", and a match drops the whole row regardless of
                // the other cells.
                if (col == 0 && cellValue.contains("/")) {
                    skipRow = true;
                }
            }
            // Kept cells are trimmed and stay in their columns, blank ones as "".
            if (!emptyRow && !skipRow) {
                String[] filteredRow = new String[columnCount];
                Arrays.fill(filteredRow, "");
                // Tracks the end of the last non-blank cell. For ["x", "", "y", ""] it ends at 3,
                // and the copy keeps three cells.
                int filteredCol = 0;
                for (int col = 0; col < columnCount && col < row.length; col++) {
                    String cellValue = row[col].trim();
                    if (!cellValue.isEmpty()) {
                        filteredRow[col] = cellValue;
                        filteredCol = col + 1;
                        usedColumns[col] = true;
                    }
                }
                // Cuts the array after its last non-blank cell.
                filteredData.add(Arrays.copyOf(filteredRow, filteredCol));
            }
        }

        // Removes the columns blank in every kept row, so a value keeps its place beside the
        // others. Example: ["20:00", " ", "A", "", "B", "1X"] beside ["21:00", "x", "C", "", "D"]
        // becomes ["20:00", "", "A", "B", "1X"].
        for (int i = 0; i < filteredData.size(); i++) {
            List<String> cells = new ArrayList<>();
            // Uses this row's length, which can be below columnCount after the trailing cut, so
            // short rows are never indexed past their end.
            for (int col = 0; col < filteredData.get(i).length; col++) {
                if (usedColumns[col]) {
                    cells.add(filteredData.get(i)[col]);
                }
            }
            // Rows keep differing lengths when their trailing cells were blank.
            filteredData.set(i, cells.toArray(new String[0]));
        }

        return filteredData;
    }

    /**
     * Always adds the header first, even for an empty list. Rows under five cells are inflated but
     * never added. Cells 0, 1, 3 and 4 go to the four text views, and cell 2 is not displayed.
     */
    public static void displayData(Context context, LinearLayout layout, List<String[]> data) {
        addHeaderRow(context, layout);

        LayoutInflater inflater = LayoutInflater.from(context);
        for (String[] row : data) {
            // Not attached on inflation, so the view is added to the layout only if it passes the
            // length check.
            View rowView = inflater.inflate(R.layout.table_row_item, layout, false);

            TextView textViewHoraire = rowView.findViewById(R.id.textViewHoraire);
            TextView textViewLeague = rowView.findViewById(R.id.textViewLeague);
            TextView textViewMatch = rowView.findViewById(R.id.textViewMatch);
            TextView textViewPrediction = rowView.findViewById(R.id.textViewPrediction);

            // Example: ["21:00", "x", "C", "D", "12"] shows 21:00, x, D and 12; "C" at index 2 is
            // left out.
            if (row.length >= 5) { // Assurez-vous qu'il y a suffisamment de colonnes
                String horaire = row[0];
                String league = row[1];
                String match = row[3];
                String prediction = row[4];

                textViewHoraire.setText(horaire);
                textViewLeague.setText(league);
                textViewMatch.setText(match);
                textViewPrediction.setText(prediction);

                layout.addView(rowView);

                // Ligne noire après chaque ligne de match
                View lineView = new View(context);
                // Heights are raw pixels: the separator is 1 px and the following spacer 10 px.
                lineView.setBackgroundColor(Color.BLACK); // Couleur noire
                lineView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1 // Épaisseur de la ligne
                ));
                layout.addView(lineView);

                // Espace entre les lignes
                View space = new View(context);
                space.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        10 // Épaisseur de l'espace
                ));
                layout.addView(space);
            }
        }
    }

    /**
     * Header cells have width 0 and weights 0.2, 0.3, 0.3 and 0.2, which sum to 1.0, so they share
     * the row width 2:3:3:2 with 10-pixel margins on every side.
     */
    private static void addHeaderRow(Context context, LinearLayout layout) {
        LinearLayout headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);

        TextView textViewHoraireHeader = new TextView(context);
        textViewHoraireHeader.setText("HORAIRE");
        // The int overload of setTextSize uses sp units.
        textViewHoraireHeader.setTextSize(10);
        textViewHoraireHeader.setTypeface(Typeface.DEFAULT_BOLD);
        textViewHoraireHeader.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams horaireParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.2f);
        horaireParams.setMargins(10, 10, 10, 10);
        headerRow.addView(textViewHoraireHeader, horaireParams);

        TextView textViewLeagueHeader = new TextView(context);
        textViewLeagueHeader.setText("TEAM1");
        textViewLeagueHeader.setTextSize(10);
        textViewLeagueHeader.setTypeface(Typeface.DEFAULT_BOLD);
        textViewLeagueHeader.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams team1Params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.3f);
        team1Params.setMargins(10, 10, 10, 10);
        headerRow.addView(textViewLeagueHeader, team1Params);

        TextView textViewMatchHeader = new TextView(context);
        textViewMatchHeader.setText("TEAM2");
        textViewMatchHeader.setTextSize(10);
        textViewMatchHeader.setTypeface(Typeface.DEFAULT_BOLD);
        textViewMatchHeader.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams team2Params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.3f);
        team2Params.setMargins(10, 10, 10,10);
        headerRow.addView(textViewMatchHeader, team2Params);

        TextView textViewPredictionHeader = new TextView(context);
        textViewPredictionHeader.setText("TIPS");
        textViewPredictionHeader.setTextSize(10);
        textViewPredictionHeader.setTypeface(Typeface.DEFAULT_BOLD);
        textViewPredictionHeader.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.2f);
        tipsParams.setMargins(10, 10, 10, 10);
        headerRow.addView(textViewPredictionHeader, tipsParams);

        // The header goes in before its underline so the black line renders just below it.
        layout.addView(headerRow);

        // Ajout d'une ligne noire sous les en-têtes
        View lineViewBelowHeader = new View(context);
        lineViewBelowHeader.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1 // Épaisseur de la ligne
        ));
        lineViewBelowHeader.setBackgroundColor(Color.BLACK); // Couleur noire
        layout.addView(lineViewBelowHeader);
    }
}
