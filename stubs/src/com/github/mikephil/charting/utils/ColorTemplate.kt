// Stands in for ColorTemplate of the bar chart library com.github.mikephil.charting (own code,
// only what this app uses).
package com.github.mikephil.charting.utils

object ColorTemplate {
    /** Distinct bar colours, used in turn when a data set has more bars than colours. */
    val COLORFUL_COLORS = intArrayOf(
        0xFF3F51B5.toInt(), 0xFFE91E63.toInt(), 0xFF4CAF50.toInt(), 0xFFFF9800.toInt(), 0xFF009688.toInt()
    )
}
