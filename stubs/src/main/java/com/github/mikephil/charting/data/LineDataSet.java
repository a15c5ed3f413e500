// Stand-in for MPAndroidChart's LineDataSet (library not served on Maven Central): line entries plus
// line width, point circles and an optional fill under the line.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private boolean drawFilled = false;
    private int fillColor = 0x552196F3;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Line width in dp. */
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** Point circle radius in dp. */
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    /** Colour of the area under the line, drawn as given (alpha included). */
    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
