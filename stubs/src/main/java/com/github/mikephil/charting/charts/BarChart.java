// Stand-in for MPAndroidChart's BarChart (library not served on Maven Central): a View that keeps its
// BarData and draws one plain rectangle per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars = false;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When on, the x range is widened by half a bar so the first and last bars show in full. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
        invalidate();
    }

    @Override
    protected float xPadding() {
        return fitBars ? getData().getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarData data = getData();
        float half = data.getBarWidth() / 2f;
        float base = Math.max(yLow, Math.min(yHigh, 0f));
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                float top = py(Math.max(e.getY(), base));
                float bottom = py(Math.min(e.getY(), base));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, paint);
                if (set.getBarBorderWidth() > 0f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(set.getBarBorderWidth()));
                    paint.setColor(set.getBarBorderColor());
                    canvas.drawRect(left, top, right, bottom, paint);
                }
                if (set.isDrawValuesEnabled()) drawValueText(canvas, set, e.getY(), px(e.getX()), top);
            }
        }
    }
}
