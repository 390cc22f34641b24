package bd.com.cslsoft.shomoshtee.view.custom

import android.content.Context
import android.widget.TextView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.utility.CurrencyConverter

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Marker of the stock quantity chart. stockValueFormatter turns a bar's x index into that
 * project's stock value, so the marker shows the quantity with its unit and the value, e.g.
 * "12.0 kg" and "Value: 3.40 K".
 */
class XYMarkerViewForStockQntyBreakdown(
    context: Context?,
    private val stockValueFormatter: ValueFormatter,
    private val uom: String?
) : MarkerView(context, R.layout.marker_view) {

    private val tvContent: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(e: BarEntry) {
        tvContent.text = e.y.toString() + " " + uom + "\nValue: " +
                CurrencyConverter.convertWithFormat(stockValueFormatter.getFormattedValue(e.x))
        super.refreshContent(e)
    }
}
