// Stand-in for MPAndroidChart's YAxis (library not served on Maven Central): a vertical axis (left or
// right side), its label placement and an optional zero line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency side;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawZeroLine = false;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public YAxisLabelPosition getPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public void setZeroLineColor(int color) {
        this.zeroLineColor = color;
    }

    /** Zero line width in dp. */
    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    public void setZeroLineWidth(float width) {
        this.zeroLineWidth = width;
    }
}
