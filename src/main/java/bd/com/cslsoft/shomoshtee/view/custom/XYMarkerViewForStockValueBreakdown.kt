package bd.com.cslsoft.shomoshtee.view.custom

import android.content.Context
import android.widget.TextView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.utility.CurrencyConverter

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Marker of the stock value chart. xAxisValueFormatter turns a bar's x index into its project
 * code, so the marker shows e.g. "PRJ1: 45.00 K".
 */
class XYMarkerViewForStockValueBreakdown(context: Context?, private val xAxisValueFormatter: ValueFormatter) :
    MarkerView(context, R.layout.marker_view) {

    private val tvContent: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(e: BarEntry) {
        tvContent.text = xAxisValueFormatter.getFormattedValue(e.x) + ": " + CurrencyConverter.convertWithFormat(e.y)
        super.refreshContent(e)
    }
}
