// Stands in for the components (axes, description, legend, marker view) of the bar chart library
// com.github.mikephil.charting (own code, only what this app uses). Kotlin callers use both the
// property and the setter/getter form, so some members come twice, under another JVM name.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/** A part of a chart that can be switched off; the description and the legend are only this. */
open class ComponentBase {
    var isEnabled = true

    @JvmName("enable")
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}

open class AxisBase : ComponentBase() {
    /** Gives the label text for an axis value. */
    var valueFormatter = ValueFormatter()
    var typeface: Typeface? = null
    var granularity = 1f
    internal var gridLines = true

    @JvmName("formatter")
    fun setValueFormatter(formatter: ValueFormatter) {
        valueFormatter = formatter
    }

    fun setDrawGridLines(enabled: Boolean) {
        gridLines = enabled
    }

    /** The chart draws one x label per bar, so the count is not needed. */
    fun setLabelCount(@Suppress("UNUSED_PARAMETER") count: Int) {}
}

class XAxis : AxisBase() {
    enum class XAxisPosition { BOTTOM }

    var position = XAxisPosition.BOTTOM
    /** Degrees; a negative angle turns the labels up to the left, ending under their bar. */
    var labelRotationAngle = 0f

    @JvmName("place")
    fun setPosition(position: XAxisPosition) {
        this.position = position
    }

    @JvmName("rotate")
    fun setLabelRotationAngle(angle: Float) {
        labelRotationAngle = angle
    }
}

class YAxis : AxisBase() {
    enum class YAxisLabelPosition { OUTSIDE_CHART }

    var position = YAxisLabelPosition.OUTSIDE_CHART
    /** Room above the tallest bar, in percent of the value range. */
    var spaceTop = 10f
    var spaceBottom = 10f
    /** Where bars start; NaN starts them at 0 or the lowest value, whichever is lower. */
    var axisMinimum = Float.NaN
}

/**
 * A view inflated from layoutResource that the chart draws above a tapped bar. Subclasses fill
 * their texts in refreshContent and then call it here, which sizes the view.
 */
open class MarkerView(context: Context?, layoutResource: Int) : RelativeLayout(context) {
    var chartView: BarChart? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    open fun refreshContent(e: BarEntry) {
        fit()
    }

    internal fun fit() {
        val any = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(any, any)
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
