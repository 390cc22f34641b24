/*
 * Shows a bar chart of seven fixed values labelled by date. onCreate inflates the layout, whose
 * barChart view the synthetic import exposes, and then calls setBarChart. setBarChart builds the
 * entries, wraps them in BarData and styles the chart and both axes. It ends with invalidate so
 * the settings take effect on the next draw.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.graphics.Typeface
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.DummyBarGraphData

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

import kotlinx.android.synthetic.main.activity_bar_chart.*

import java.util.ArrayList

class BarChartActivity : AppCompatActivity(){

    var mDummyBarGraphData: List<DummyBarGraphData>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bar_chart)

        setBarChart()
    }

    private fun setBarChart() {
        val barEntries = ArrayList<BarEntry>()
        // The x value of each entry is an index into xVal, so the formatter below labels x = 2 as
        // "20-Jan".
        barEntries.add(BarEntry(0f, 8f))
        barEntries.add(BarEntry(1f, 26f))
        barEntries.add(BarEntry(2f, 5f))
        barEntries.add(BarEntry(3f, 20f))
        barEntries.add(BarEntry(4f, 15f))
        barEntries.add(BarEntry(5f, 19f))
        barEntries.add(BarEntry(6f, 10f))

        val xVal = ArrayList<String>()
        xVal.add("18-Jan")
        xVal.add("19-Jan")
        xVal.add("20-Jan")
        xVal.add("21-Jan")
        xVal.add("22-Jan")
        xVal.add("23-Jan")
        xVal.add("24-Jan")

        // The "Cells" label would show only in the legend, which is disabled below.
        val barDataSet = BarDataSet(barEntries, "Cells")

        val barData = BarData(barDataSet)

        barChart.setData(barData)

        // This is set after setData, but on the same data set object, so the colour still applies
        // when the chart draws.
        barDataSet.setColor(resources.getColor(R.color.colorAccent))

        barChart.animateY(5000)
        barChart.setFitBars(true)

        barChart.animateY(1000)
        barChart.centerOffsets
        barChart.setDrawBarShadow(false)
        barChart.description.isEnabled = false
        barChart.legend.isEnabled = false
        barChart.setMaxVisibleValueCount(60)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)

        barChart.getAxisRight().setEnabled(false)
        barChart.getAxisLeft().setEnabled(true)

        barChart.axisRight.isEnabled = false
        barChart.axisLeft.isEnabled = true


        /** X - Axis **/

        val formatter = IndexAxisValueFormatter(xVal)
        val xAxis = barChart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setValueFormatter(formatter)
        xAxis.typeface = Typeface.DEFAULT
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps labels at whole x values, and a label count of 7 gives one label per
        // bar.
        xAxis.granularity = 1f
        xAxis.setLabelCount(xVal.size)
        // -90 degrees turns the date labels vertical.
        xAxis.setLabelRotationAngle(-90f)

        /** Y - Axis **/

        val leftAxis = barChart.getAxisLeft()
        val rightAxis = barChart.getAxisRight()
        leftAxis.typeface = Typeface.DEFAULT
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // Extra room above and below the data, given as a percentage of the axis range.
        leftAxis.spaceTop = 15f
        leftAxis.spaceBottom = 15f
        // With the minimum fixed at 0, every bar is drawn up from zero, for example the 5 at x =
        // 2, rather than from a scaled lower bound.
        leftAxis.axisMinimum = 0f // this replaces setStartAtZero(true)
        rightAxis.axisMinimum = 0f // this replaces setStartAtZero(true)

        barChart.setFitBars(true)
        barChart.animateY(1000)
        barChart.centerOffsets
        barChart.setDrawBarShadow(false)
        barChart.description.isEnabled = false
        barChart.legend.isEnabled = false

        barChart.setMaxVisibleValueCount(60)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)

        barChart.getAxisRight().setEnabled(false)
        barChart.getAxisLeft().setEnabled(true)

        barChart.setDrawBorders(true)

        barChart.getAxisRight().setEnabled(false)
        barChart.getAxisLeft().setEnabled(true)

        // Requests a redraw so the data and all the settings above appear.
        barChart.invalidate()
    }

}
