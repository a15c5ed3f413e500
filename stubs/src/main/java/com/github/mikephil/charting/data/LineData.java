// Stand-in for MPAndroidChart's LineData (library not served on Maven Central): line data sets.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... sets) {
        super(sets == null ? null : Arrays.asList(sets));
    }
}
