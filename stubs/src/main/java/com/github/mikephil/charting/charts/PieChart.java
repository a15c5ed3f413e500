// Stand-in for MPAndroidChart's PieChart (library not served on Maven Central): a View that keeps its
// PieData and draws one arc per entry, a centre hole with centre text, and value/entry labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import java.util.List;
import java.util.Locale;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues = false;
    private boolean drawEntryLabels = true;
    private float entryLabelTextSize = 10f;
    private CharSequence centerText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When on, slice values are shown as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /** Entry label text size in dp. */
    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Text in the middle of the hole; null shows nothing. */
    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = getData().getDataSet();
        if (set == null) return;
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            labels.add(label == null ? "" : label);
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = getData().getDataSet();
        if (set == null) return;
        float total = set.getValueSum();
        float radius = Math.min(area.width(), area.height()) / 2f;
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float holeRadius = radius / 2f;

        float angle = 270f; // first slice starts at the top, going clockwise
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        // Only the hole is drawn here, while the library by default also draws a semi-transparent
        // ring just outside the hole.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, holeRadius, paint);

        // Value and entry label of each slice, midway across its ring.
        float labelRadius = (radius + holeRadius) / 2f;
        angle = 270f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total == 0f ? 0f : Math.abs(e.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(mid));
            float y = cy + (float) (labelRadius * Math.sin(mid));
            angle += sweep;
            if (set.isDrawValuesEnabled()) {
                // With percent values on, this stub always adds " %" after the formatted number,
                // while the library hands the percentage to the formatter and adds no sign itself.
                String value = usePercentValues
                        ? String.format(Locale.US, "%s %%", set.getValueFormatter()
                                .getFormattedValue(total == 0f ? 0f : Math.abs(e.getValue()) / total * 100f))
                        : set.getValueFormatter().getFormattedValue(e.getValue());
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(value, x, y, textPaint);
            }
            if (drawEntryLabels && e.getLabel() != null) {
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(e.getLabel(), x, y + textPaint.getFontSpacing(), textPaint);
            }
        }

        if (centerText.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(12f));
            float half = (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(centerText.toString(), cx, cy - half, textPaint);
        }
    }
}
