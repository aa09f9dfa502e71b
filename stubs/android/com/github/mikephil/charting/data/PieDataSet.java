// Stand-in for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart, not served here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie with their colours; colour i goes to entry i, repeating when fewer. */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawIcons = true;
    private float sliceSpace, selectionShift;
    private MPPointF iconsOffset = new MPPointF(0, 0);

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float dp) { sliceSpace = dp; }

    public void setSelectionShift(float dp) { selectionShift = dp; }

    public void setIconsOffset(MPPointF offset) { iconsOffset = offset; }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public List<PieEntry> getEntries() { return entries; }

    public float getSliceSpace() { return sliceSpace; }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.rgb(140, 234, 255) : colors.get(index % colors.size());
    }
}
