// Stand-in for MPAndroidChart's BarDataSet (library not served on Maven Central): bar entries plus
// bar border and highlight settings.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private int highLightAlpha = 120;
    private float barBorderWidth = 0f;
    private int barBorderColor = 0xFF000000;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    public void setHighLightAlpha(int highLightAlpha) {
        this.highLightAlpha = highLightAlpha;
    }

    /** Border width in dp; 0 draws no border. */
    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    public void setBarBorderWidth(float barBorderWidth) {
        this.barBorderWidth = barBorderWidth;
    }

    public int getBarBorderColor() {
        return barBorderColor;
    }

    public void setBarBorderColor(int barBorderColor) {
        this.barBorderColor = barBorderColor;
    }
}
