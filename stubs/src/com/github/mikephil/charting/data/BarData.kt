// Stands in for the bar data classes of the bar chart library com.github.mikephil.charting (own
// code, only what this app uses).
package com.github.mikephil.charting.data

/** One bar: x places it (and names it through the x axis formatter), y is its height. */
class BarEntry(val x: Float, val y: Float)

/** The bars of a chart and their colours, used in turn. */
class BarDataSet(internal val entries: List<BarEntry>, @Suppress("UNUSED_PARAMETER") label: String) {
    internal var colors = listOf(0xFF4A90D9.toInt())

    fun setColor(color: Int) {
        colors = listOf(color)
    }

    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
    }
}

/** What a chart draws: one data set, with or without each bar's value above it. */
class BarData(internal val dataSet: BarDataSet) {
    internal var valuesDrawn = true
    internal var valueColor = 0xFF000000.toInt()

    fun setDrawValues(enabled: Boolean) {
        valuesDrawn = enabled
    }

    fun setValueTextColor(color: Int) {
        valueColor = color
    }
}
