// Stand-in for MPAndroidChart's PieDataSet (library not served on Maven Central): the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Sum of the absolute slice values. */
    public float getValueSum() {
        float sum = 0f;
        for (PieEntry e : getEntries()) sum += Math.abs(e.getValue());
        return sum;
    }
}
