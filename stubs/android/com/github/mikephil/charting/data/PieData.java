// Stand-in for com.github.mikephil.charting.data.PieData (MPAndroidChart, not served here).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

/** The data set of a pie chart and the style of the values drawn on its slices. */
public class PieData {
    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface = Typeface.DEFAULT;

    public PieData(PieDataSet dataSet) { this.dataSet = dataSet; }

    public void setValueFormatter(PercentFormatter formatter) { valueFormatter = formatter; }

    /** Text size in dp. */
    public void setValueTextSize(float dp) { valueTextSize = dp; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }

    public PieDataSet getDataSet() { return dataSet; }

    public PercentFormatter getValueFormatter() { return valueFormatter; }

    public float getValueTextSize() { return valueTextSize; }

    public int getValueTextColor() { return valueTextColor; }

    public Typeface getValueTypeface() { return valueTypeface; }
}
