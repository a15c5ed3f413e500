// Stand-in for MPAndroidChart's ValueFormatter (library not served on Maven Central): turns values and
// axis positions into text; subclasses override getFormattedValue. The base prints a plain number.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ValueFormatter {

    /** Text for a value; by default the number with at most two decimals, e.g. 3 -> "3", 2.5 -> "2.5". */
    public String getFormattedValue(float value) {
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value);
    }

    /** Text for an axis label at the given position; by default the same as getFormattedValue. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
