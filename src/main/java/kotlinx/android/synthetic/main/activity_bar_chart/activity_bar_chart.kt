// Hand-written stand-in for the accessors the Kotlin Android Extensions plugin generated from activity_bar_chart.xml.
package kotlinx.android.synthetic.main.activity_bar_chart

import android.app.Activity
import bd.com.cslsoft.shomoshtee.R
import com.github.mikephil.charting.charts.BarChart

val Activity.barChart: BarChart get() = findViewById(R.id.barChart)
