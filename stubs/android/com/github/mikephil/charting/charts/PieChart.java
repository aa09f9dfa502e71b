// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart, not served here).
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws the slices of its data in their colours, starting at the rotation angle and going
 * clockwise, each with its value (through the data's formatter) and its label, a hole with the
 * centre text, and the legend. Offsets, radii in percent of the pie radius, text sizes in dp.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private boolean usePercentValues, drawHole = true, drawCenterText = true, rotationEnabled = true, highlightPerTap = true;
    private final float[] extraOffsets = new float[4];
    private float dragDecelerationFrictionCoef = 0.9f, holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private float entryLabelTextSize = 13f;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100, entryLabelColor = Color.WHITE;
    private CharSequence centerText = "";
    private Typeface centerTextTypeface = Typeface.DEFAULT, entryLabelTypeface = Typeface.DEFAULT;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Values are drawn as each slice's share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public boolean isUsePercentValuesEnabled() { return usePercentValues; }

    /**
     * The description is never drawn here, whatever its enabled flag, unlike MPAndroidChart, which
     * draws an enabled description's text.
     */
    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left; extraOffsets[1] = top; extraOffsets[2] = right; extraOffsets[3] = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }

    public void setCenterTextTypeface(Typeface t) { centerTextTypeface = t; }

    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public void setHoleColor(int color) { holeColor = color; }

    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }

    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    /** Angle in degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) { rotationAngle = angle; }

    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }

    public void setEntryLabelColor(int color) { entryLabelColor = color; }

    public void setEntryLabelTypeface(Typeface t) { entryLabelTypeface = t; }

    public void setEntryLabelTextSize(float dp) { entryLabelTextSize = dp; }

    /** No animation in this stand-in: the chart is redrawn at once. */
    public void animateY(int durationMillis, TimeInterpolator easing) { invalidate(); }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() { return data; }

    /** Slices are never drawn highlighted here, so passing null (no highlight) only redraws. */
    public void highlightValues(Object[] highlights) { invalidate(); }

    /** Drops the data: the chart then shows its empty state. */
    public void clear() {
        data = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        float d = getResources().getDisplayMetrics().density;
        PieDataSet set = data == null ? null : data.getDataSet();
        paint.setStyle(Paint.Style.FILL);
        if (set == null || set.getEntries().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * d);
            paint.setTextAlign(Paint.Align.CENTER);
            c.drawText("No chart data available", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + extraOffsets[0] * d, getPaddingTop() + extraOffsets[1] * d,
                getWidth() - getPaddingRight() - extraOffsets[2] * d, getHeight() - getPaddingBottom() - extraOffsets[3] * d);
        legend.draw(c, area, set, paint, d);
        List<PieEntry> entries = set.getEntries();
        float r = Math.max(0, Math.min(area.width(), area.height()) / 2f), cx = area.centerX(), cy = area.centerY();
        if (r == 0) return;
        float total = 0;
        for (PieEntry e : entries) total += e.getValue();
        float gap = entries.size() > 1 ? (float) Math.toDegrees(set.getSliceSpace() * d / r) : 0, angle = rotationAngle;
        RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0 : entries.get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            if (sweep > gap) c.drawArc(box, angle + gap / 2, sweep - gap, true, paint);
            angle += sweep;
        }
        float hole = drawHole ? r * holeRadius / 100f : 0;
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            c.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            c.drawCircle(cx, cy, hole, paint);
        }
        // Value and label of each slice, midway between the hole and the rim.
        paint.setTextAlign(Paint.Align.CENTER);
        float mid = (r + hole) / 2f;
        angle = rotationAngle;
        for (PieEntry e : entries) {
            float sweep = total == 0 ? 0 : e.getValue() / total * 360f;
            double a = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            if (sweep <= 0) continue;
            float x = cx + mid * (float) Math.cos(a), y = cy + mid * (float) Math.sin(a);
            float v = usePercentValues ? e.getValue() / total * 100f : e.getValue();
            paint.setColor(data.getValueTextColor());
            paint.setTypeface(data.getValueTypeface());
            paint.setTextSize(data.getValueTextSize() * d);
            c.drawText(data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(v) : String.valueOf(v), x, y, paint);
            if (e.getLabel() == null) continue;
            paint.setColor(entryLabelColor);
            paint.setTypeface(entryLabelTypeface);
            paint.setTextSize(entryLabelTextSize * d);
            c.drawText(e.getLabel(), x, y + paint.getFontSpacing(), paint);
        }
        if (!drawCenterText || centerText.length() == 0) return;
        // Centre text, one line per '\n', shrunk to fit the hole when there is one.
        String[] lines = centerText.toString().split("\n");
        paint.setColor(Color.BLACK);
        paint.setTypeface(centerTextTypeface);
        paint.setTextSize(12 * d);
        float widest = 0;
        for (String s : lines) widest = Math.max(widest, paint.measureText(s));
        float room = 1.8f * (drawHole ? hole : r);
        if (widest > room) paint.setTextSize(paint.getTextSize() * room / widest);
        float step = paint.getFontSpacing(), y = cy - step * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (String s : lines) {
            c.drawText(s, cx, y, paint);
            y += step;
        }
    }
}
