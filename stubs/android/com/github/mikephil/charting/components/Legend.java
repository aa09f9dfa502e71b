// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, not served here).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.PieDataSet;

/** A colour square and the label of each slice, placed by its alignments; spaces are in dp. */
public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendVerticalAlignment vertical = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private float xEntrySpace = 6f, yEntrySpace, yOffset = 3f;

    public void setVerticalAlignment(LegendVerticalAlignment a) { vertical = a; }

    public void setHorizontalAlignment(LegendHorizontalAlignment a) { horizontal = a; }

    public void setOrientation(LegendOrientation o) { orientation = o; }

    public void setDrawInside(boolean inside) { drawInside = inside; }

    public void setXEntrySpace(float dp) { xEntrySpace = dp; }

    public void setYEntrySpace(float dp) { yEntrySpace = dp; }

    public void setYOffset(float dp) { yOffset = dp; }

    /**
     * Draws the entries of the set into area (density d px per dp); when not drawn inside, takes
     * the space the legend uses off area, so that the pie is laid out in the rest.
     */
    public void draw(Canvas c, RectF area, PieDataSet set, Paint p, float d) {
        int n = set.getEntries().size();
        // Text size, typeface, colour, square size and square-to-text gap are fixed here (11 dp,
        // default typeface, black, 8 dp and 4 dp), while MPAndroidChart's Legend has setters for
        // these. That library's Legend also does not draw itself; a separate legend renderer does
        // the drawing.
        p.setTextSize(11 * d);
        p.setTypeface(Typeface.DEFAULT);
        p.setTextAlign(Paint.Align.LEFT);
        boolean vert = orientation == LegendOrientation.VERTICAL;
        float form = 8 * d, gap = 4 * d, line = p.getFontSpacing(), xs = xEntrySpace * d, ys = yEntrySpace * d;
        float w = 0, h = vert ? n * line + (n - 1) * ys : line;
        for (int i = 0; i < n; i++) {
            float iw = form + gap + p.measureText(label(set, i));
            w = vert ? Math.max(w, iw) : w + iw + (i > 0 ? xs : 0);
        }
        float x = horizontal == LegendHorizontalAlignment.LEFT ? area.left
                : horizontal == LegendHorizontalAlignment.RIGHT ? area.right - w : area.centerX() - w / 2;
        float y = vertical == LegendVerticalAlignment.TOP ? area.top + yOffset * d
                : vertical == LegendVerticalAlignment.BOTTOM ? area.bottom - h - yOffset * d : area.centerY() - h / 2;
        for (int i = 0; i < n; i++) {
            String text = label(set, i);
            p.setColor(set.getColor(i));
            c.drawRect(x, y + (line - form) / 2, x + form, y + (line + form) / 2, p);
            p.setColor(Color.BLACK);
            c.drawText(text, x + form + gap, y + line - p.descent(), p);
            if (vert) y += line + ys;
            else x += form + gap + p.measureText(text) + xs;
        }
        if (drawInside) return;
        if (vert && horizontal == LegendHorizontalAlignment.RIGHT) area.right -= w + xs;
        else if (vert && horizontal == LegendHorizontalAlignment.LEFT) area.left += w + xs;
        else if (!vert && vertical == LegendVerticalAlignment.TOP) area.top += h + yOffset * d;
        else if (!vert && vertical == LegendVerticalAlignment.BOTTOM) area.bottom -= h + yOffset * d;
    }

    private static String label(PieDataSet set, int i) {
        String s = set.getEntries().get(i).getLabel();
        return s == null ? "" : s;
    }
}
