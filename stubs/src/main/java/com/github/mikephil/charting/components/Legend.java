// Stand-in for MPAndroidChart's Legend (library not served on Maven Central): colour keys with labels
// drawn under the chart when enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
