// Stand-in for MPAndroidChart's IndexAxisValueFormatter (library not served on Maven Central): labels
// an axis position by the label at the same (rounded) index, or "" outside the list.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values == null ? new ArrayList<String>() : new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.size()) return "";
        String label = values.get(index);
        return label == null ? "" : label;
    }
}
