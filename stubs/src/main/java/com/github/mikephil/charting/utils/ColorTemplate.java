// Stand-in for MPAndroidChart's ColorTemplate (library not served on Maven Central): a preset palette
// and a "#RRGGBB" parser.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /** Five bright preset colours, opaque ARGB. */
    public static final int[] COLORFUL_COLORS = {
            0xFFE53935, // red
            0xFFFB8C00, // orange
            0xFFFDD835, // yellow
            0xFF43A047, // green
            0xFF1E88E5  // blue
    };

    private ColorTemplate() {
    }

    /**
     * Parses "#RRGGBB" (the '#' is optional) into an opaque colour. Anything else, such as
     * "rgba(255, 0, 0, 0.5)" or a colour name, throws NumberFormatException.
     */
    public static int rgb(String hex) {
        if (hex == null) throw new NumberFormatException("null colour");
        String digits = hex.trim();
        if (digits.startsWith("#")) digits = digits.substring(1);
        if (digits.isEmpty() || digits.length() > 6) {
            throw new NumberFormatException("Not a #RRGGBB colour: " + hex);
        }
        int rgb = Integer.parseInt(digits, 16);
        return 0xFF000000 | rgb;
    }
}
