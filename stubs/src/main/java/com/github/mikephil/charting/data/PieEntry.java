// Stand-in for MPAndroidChart's PieEntry (library not served on Maven Central): one slice, its value
// and label (the value is kept as y).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
