// Stand-in for MPAndroidChart's PieData (library not served on Maven Central): the one pie data set.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet set) {
        super(Collections.singletonList(set));
    }

    public PieDataSet getDataSet() {
        return getDataSetCount() == 0 ? null : getDataSetByIndex(0);
    }
}
