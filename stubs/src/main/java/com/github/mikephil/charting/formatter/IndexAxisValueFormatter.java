// Stand-in for MPAndroidChart's IndexAxisValueFormatter (library not served on Maven Central): labels
// an axis position by the label at the same (rounded) index, or "" outside the list.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private List<String> values = new ArrayList<>();

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        setValues(values);
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) this.values = new ArrayList<>(values);
    }

    public String[] getValues() {
        return values.toArray(new String[0]);
    }

    public void setValues(String[] values) {
        this.values = values == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(values));
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.size()) return "";
        String label = values.get(index);
        return label == null ? "" : label;
    }
}
