// Stand-in for MPAndroidChart's Chart base view (library not served on Maven Central): a View that keeps
// the data, description, legend and settings it is given and draws them plainly with Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<?>>> extends View {
    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.GRAY;
    private float extraLeft, extraTop, extraRight, extraBottom;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The data last set, or null before any or after clear(). */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data; the no-data text shows until new data is set. */
    public void clear() {
        data = null;
        invalidate();
    }

    public boolean isEmpty() {
        return data == null || data.getEntryCount() == 0;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description == null ? new Description() : description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
    }

    /** Touch is not handled; the setting is accepted and has no effect. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Extra space around the drawing, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    /** No animation is played; the chart is redrawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(noDataTextColor);
                textPaint.setTextSize(dp(12f));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        RectF area = new RectF(
                getPaddingLeft() + dp(extraLeft),
                getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight),
                getHeight() - getPaddingBottom() - dp(extraBottom));
        if (legend.isEnabled()) area.bottom = drawLegend(canvas, area);
        if (area.width() <= 0 || area.height() <= 0) return;
        drawChart(canvas, area);
        drawDescription(canvas);
    }

    /** Draws the data inside the given area. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** Labels and colours for the legend: by default one key per data set. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (DataSet<?> set : data.getDataSets()) {
            labels.add(set.getLabel() == null ? "" : set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** Draws the legend along the bottom of the area and returns the new bottom of the area. */
    private float drawLegend(Canvas canvas, RectF area) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        if (labels.isEmpty()) return area.bottom;
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = area.bottom - fm.descent;
        float box = lineHeight * 0.6f;
        float x = area.left;
        for (int i = 0; i < labels.size(); i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors.get(i));
            canvas.drawRect(x, baseline - box, x + box, baseline, paint);
            x += box + dp(4f);
            textPaint.setColor(legend.getTextColor());
            canvas.drawText(labels.get(i), x, baseline, textPaint);
            x += textPaint.measureText(labels.get(i)) + dp(10f);
        }
        return area.bottom - lineHeight - dp(4f);
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled()) return;
        String text = description.getText();
        if (text == null || text.isEmpty()) return;
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - getPaddingRight() - dp(4f),
                getHeight() - getPaddingBottom() - dp(4f), textPaint);
    }
}
