// Stand-in for com.github.mikephil.charting.formatter.PercentFormatter (MPAndroidChart, not served here).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/** Formats a slice value with one decimal, followed by " %" when the chart shows percent values. */
public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;

    public PercentFormatter(PieChart chart) { this.chart = chart; }

    public String getFormattedValue(float value) {
        return format.format(value) + (chart != null && chart.isUsePercentValuesEnabled() ? " %" : "");
    }
}
