// Stand-in for MPAndroidChart's BarLineChartBase (library not served on Maven Central): the x/y-axis
// part shared by bar and line charts - axes, grid, labels, value range and gesture flags.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<?>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean dragEnabled = true;
    private boolean drawGridBackground = false;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders = false;
    private float visibleXRangeMinimum = 0f;
    private float visibleXRangeMaximum = 0f;

    /** Current mapping from values to pixels, set while drawing. */
    protected RectF content = new RectF();
    protected float xLow, xHigh, yLow, yHigh;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * The flag is only stored; unlike MPAndroidChart, where a drag pans the chart, nothing here
     * reads it and no drag gesture is handled.
     */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Scaling and pinch zoom are not handled; these settings are accepted and have no effect. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** At most maxXRange x units are shown, starting at the smallest x. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        this.visibleXRangeMinimum = minXRange;
        this.visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Extra x space on each side of the data (bars use it for their half width). */
    protected float xPadding() {
        return 0f;
    }

    protected float px(float x) {
        return content.left + (x - xLow) / (xHigh - xLow) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yLow) / (yHigh - yLow) * content.height();
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        T data = getData();
        // X range from the data, limited to the visible range.
        xLow = data.getXMin() - xPadding();
        xHigh = data.getXMax() + xPadding();
        // Only a custom minimum is read; MPAndroidChart also applies a custom axis maximum, which
        // this stub ignores on both the x and y axes.
        if (xAxis.isAxisMinCustom()) xLow = xAxis.getAxisMinimum();
        if (visibleXRangeMaximum > 0f && xHigh - xLow > visibleXRangeMaximum) {
            xHigh = xLow + visibleXRangeMaximum;
        }
        if (xHigh - xLow < visibleXRangeMinimum) xHigh = xLow + visibleXRangeMinimum;
        if (xHigh <= xLow) {
            xLow -= 0.5f;
            xHigh += 0.5f;
        }

        // Y range from the data with 10% room, unless fixed on the left axis.
        float dataMin = data.getYMin();
        float dataMax = data.getYMax();
        float spread = Math.max(dataMax - dataMin, Math.abs(dataMax) * 0.1f);
        if (spread == 0f) spread = 1f;
        // The right axis gets no range of its own: both axes draw the left axis values. In
        // MPAndroidChart, each axis is scaled from its own settings and the data sets that depend
        // on it.
        yLow = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : dataMin - spread * 0.1f;
        yHigh = dataMax + spread * 0.1f;
        if (yHigh <= yLow) yHigh = yLow + 1f;

        List<Float> yLabels = axisValues(axisLeft, yLow, yHigh);
        List<Float> xLabels = axisValues(xAxis, xLow, xHigh);

        // Leave room for the labels outside the content area.
        content = new RectF(area);
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        if (axisLeft.isEnabled() && axisLeft.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            content.left += widestLabel(axisLeft, yLabels) + dp(6f);
        }
        textPaint.setTextSize(dp(axisRight.getTextSize()));
        if (axisRight.isEnabled() && axisRight.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            content.right -= widestLabel(axisRight, yLabels) + dp(6f);
        }
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        float xLabelHeight = textPaint.getFontSpacing() + dp(4f);
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) content.bottom -= xLabelHeight;
            else content.top += xLabelHeight;
        }
        if (content.width() <= 0 || content.height() <= 0) return;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, yLabels, content.left);
        drawYAxis(canvas, axisRight, yLabels, content.right);
        drawXAxis(canvas, xLabels, xLabelHeight);
        if (axisLeft.isDrawZeroLineEnabled() && yLow <= 0f && yHigh >= 0f) {
            line(axisLeft.getZeroLineColor(), axisLeft.getZeroLineWidth());
            canvas.drawLine(content.left, py(0f), content.right, py(0f), paint);
        }

        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();

        if (drawBorders) {
            line(Color.BLACK, 1f);
            canvas.drawRect(content, paint);
        }
    }

    private void line(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
    }

    /** Label positions between low and high, spaced by the axis label count and granularity. */
    private List<Float> axisValues(com.github.mikephil.charting.components.AxisBase axis, float low, float high) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        float range = high - low;
        if (axis.isForceLabelsEnabled()) {
            float step = range / (count - 1);
            for (int i = 0; i < count; i++) values.add(low + step * i);
            return values;
        }
        // The step is range / (count - 1), raised only to a multiple of the granularity.
        // MPAndroidChart rounds the interval to a round significant value, so label positions can
        // differ from the library's.
        float step = range / (count - 1);
        float granularity = axis.getGranularity();
        if (granularity > 0f) step = (float) Math.ceil(step / granularity) * granularity;
        if (step <= 0f) return values;
        double first = Math.ceil(low / step) * step;
        for (double v = first; v <= high + step * 1e-3; v += step) values.add((float) v);
        return values;
    }

    private float widestLabel(YAxis axis, List<Float> values) {
        float widest = 0f;
        ValueFormatter formatter = axis.getValueFormatter();
        for (float v : values) widest = Math.max(widest, textPaint.measureText(formatter.getAxisLabel(v, axis)));
        return widest;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> values, float edge) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        if (axis.isDrawGridLinesEnabled()) {
            line(axis.getGridColor(), axis.getGridLineWidth());
            for (float v : values) canvas.drawLine(content.left, py(v), content.right, py(v), paint);
        }
        line(axis.getAxisLineColor(), axis.getAxisLineWidth());
        canvas.drawLine(edge, content.top, edge, content.bottom, paint);
        boolean outside = axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(dp(axis.getTextSize()));
        // Outside labels sit beside the axis away from the data; inside labels sit over the data.
        textPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left == outside ? edge - dp(3f) : edge + dp(3f);
        float half = (textPaint.descent() + textPaint.ascent()) / 2f;
        for (float v : values) {
            canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, py(v) - half, textPaint);
        }
    }

    private void drawXAxis(Canvas canvas, List<Float> values, float labelHeight) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float edge = bottom ? content.bottom : content.top;
        if (xAxis.isDrawGridLinesEnabled()) {
            line(xAxis.getGridColor(), xAxis.getGridLineWidth());
            for (float v : values) canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
        }
        line(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth());
        canvas.drawLine(content.left, edge, content.right, edge, paint);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float y = bottom ? edge + labelHeight - dp(2f) - textPaint.descent() : edge - dp(2f) - textPaint.descent();
        for (float v : values) {
            String label = xAxis.getValueFormatter().getAxisLabel(v, xAxis);
            float x = px(v);
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = textPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, y, textPaint);
        }
    }

    /** Draws a data value's text centred above the given point. */
    protected void drawValueText(Canvas canvas, DataSet<?> set, float value, float x, float y) {
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.getValueFormatter().getFormattedValue(value), x, y - dp(3f), textPaint);
    }
}
