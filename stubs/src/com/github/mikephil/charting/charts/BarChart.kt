// Stands in for BarChart of the bar chart library com.github.mikephil.charting (own code, only
// what this app uses). Kotlin callers use both the property and the setter/getter form, so some
// members come twice, under another JVM name. Settings that only tuned the library's look are
// setters that keep nothing.
@file:Suppress("UNUSED_PARAMETER")

package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.ComponentBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.cos

/**
 * Draws one bar per entry, from the left axis minimum up to its value, with the x axis label of
 * its x under it and the left axis labels beside; a tap on a bar shows the marker above it.
 */
class BarChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dp = resources.displayMetrics.density
    private val plain = ValueFormatter()
    private var borders = false
    private var selected: BarEntry? = null
    // Where the last drawing put the bars, for finding the tapped one.
    private var plotLeft = 0f
    private var slot = 0f
    private var minX = 0f

    /** Setting it forgets the tapped bar and redraws. */
    var data: BarData? = null
        set(value) {
            field = value
            selected = null
            invalidate()
        }
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val description = ComponentBase()
    val legend = ComponentBase()
    var marker: MarkerView? = null
    val centerOffsets: PointF get() = PointF(width / 2f, height / 2f)

    @JvmName("putData")
    fun setData(data: BarData?) {
        this.data = data
    }

    /** Drops the data, so the chart draws empty. */
    fun clear() {
        data = null
    }

    @JvmName("xAxisOf")
    fun getXAxis() = xAxis

    @JvmName("axisLeftOf")
    fun getAxisLeft() = axisLeft

    @JvmName("axisRightOf")
    fun getAxisRight() = axisRight

    fun setDrawBorders(enabled: Boolean) {
        borders = enabled
        invalidate()
    }

    fun animateY(durationMillis: Int) {}
    fun setFitBars(enabled: Boolean) {}
    fun setDrawBarShadow(enabled: Boolean) {}
    fun setMaxVisibleValueCount(count: Int) {}
    fun setPinchZoom(enabled: Boolean) {}
    fun setDrawGridBackground(enabled: Boolean) {}

    private fun centre(e: BarEntry) = plotLeft + (e.x - minX + 0.5f) * slot

    override fun onDraw(canvas: Canvas) {
        val d = data ?: return
        val entries = d.dataSet.entries
        if (entries.isEmpty()) return
        val pad = 4 * dp
        paint.textSize = 10 * dp
        paint.style = Paint.Style.FILL
        val left = axisLeft
        val min = if (left.axisMinimum.isNaN()) minOf(0f, entries.minOf { it.y }) else left.axisMinimum
        val range = ((entries.maxOf { it.y } - min) * (1 + left.spaceTop / 100)).takeIf { it > 0f } ?: 1f
        // About six steps of 1, 2 or 5 times a power of ten.
        val mag = 10f.pow(floor(log10(range / 6)))
        val step = mag * listOf(1f, 2f, 5f, 10f).first { it * mag >= range / 6 }
        val ticks = generateSequence(ceil(min / step) * step) { it + step }.takeWhile { it <= min + range }.toList()
        paint.typeface = left.typeface
        val tickLabels = ticks.map { left.valueFormatter.getFormattedValue(it) }
        plotLeft = if (left.isEnabled) tickLabels.maxOf { paint.measureText(it) } + 2 * pad else pad
        paint.typeface = xAxis.typeface
        val angle = Math.toRadians(xAxis.labelRotationAngle.toDouble())
        val labels = entries.map { xAxis.valueFormatter.getFormattedValue(it.x) }
        val labelsHeight = labels.maxOf {
            paint.measureText(it) * abs(sin(angle)).toFloat() + paint.textSize * abs(cos(angle)).toFloat()
        }
        val top = pad + if (d.valuesDrawn) paint.textSize + pad else 0f
        val right = width - pad
        val bottom = height - labelsHeight - 2 * pad
        minX = entries.minOf { it.x }
        slot = (right - plotLeft) / (entries.maxOf { it.x } - minX + 1)
        fun yOf(v: Float) = bottom - (v - min) / range * (bottom - top)

        paint.color = Color.GRAY
        if (left.isEnabled) {
            paint.typeface = left.typeface
            paint.textAlign = Paint.Align.RIGHT
            ticks.forEachIndexed { i, v ->
                canvas.drawText(tickLabels[i], plotLeft - pad, yOf(v) + paint.textSize / 3, paint)
                if (left.gridLines) canvas.drawLine(plotLeft, yOf(v), right, yOf(v), paint)
            }
            canvas.drawLine(plotLeft, top, plotLeft, bottom, paint)
        }
        canvas.drawLine(plotLeft, bottom, right, bottom, paint)
        paint.typeface = xAxis.typeface
        paint.textAlign = if (angle == 0.0) Paint.Align.CENTER else Paint.Align.RIGHT
        entries.forEachIndexed { i, e ->
            canvas.save()
            canvas.translate(centre(e), bottom + pad)
            canvas.rotate(xAxis.labelRotationAngle)
            canvas.drawText(labels[i], 0f, if (angle == 0.0) paint.textSize else paint.textSize / 3, paint)
            canvas.restore()
        }
        paint.textAlign = Paint.Align.CENTER
        entries.forEachIndexed { i, e ->
            val colors = d.dataSet.colors
            paint.color = colors[i % colors.size]
            canvas.drawRect(centre(e) - slot * 0.4f, yOf(e.y), centre(e) + slot * 0.4f, bottom, paint)
            paint.color = d.valueColor
            if (d.valuesDrawn) canvas.drawText(plain.getFormattedValue(e.y), centre(e), yOf(e.y) - pad, paint)
        }
        if (borders) {
            paint.color = Color.GRAY
            paint.style = Paint.Style.STROKE
            canvas.drawRect(plotLeft, top, right, bottom, paint)
        }
        val e = selected ?: return
        val m = marker ?: return
        m.refreshContent(e)
        m.fit()
        canvas.save()
        canvas.translate(
            (centre(e) - m.width / 2f).coerceAtMost(width - m.width.toFloat()).coerceAtLeast(0f),
            (yOf(e.y) - m.height).coerceAtLeast(0f)
        )
        m.draw(canvas)
        canvas.restore()
    }

    /** A tap on a bar selects it for the marker; a tap on it again, or beside the bars, unselects. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val hit = data?.dataSet?.entries?.firstOrNull { abs(centre(it) - event.x) <= slot / 2 }
            selected = if (hit == selected) null else hit
            invalidate()
        }
        return true
    }
}
