// Stands in for the value formatters of the bar chart library com.github.mikephil.charting (own
// code, only what this app uses).
package com.github.mikephil.charting.formatter

import kotlin.math.roundToInt

/**
 * Turns a chart value into the text drawn for it; subclasses override getFormattedValue.
 */
open class ValueFormatter {
    /** Whole numbers without decimals, others with two, e.g. 26 and 5.25. */
    open fun getFormattedValue(value: Float): String =
        if (value == value.toLong().toFloat()) value.toLong().toString() else "%.2f".format(value)
}

/**
 * Names x = i by values[i]; an x with no name gives "".
 */
class IndexAxisValueFormatter(private val values: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = values.getOrNull(value.roundToInt()) ?: ""
}
