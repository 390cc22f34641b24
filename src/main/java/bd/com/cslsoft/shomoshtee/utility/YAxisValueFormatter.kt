package bd.com.cslsoft.shomoshtee.utility

import com.github.mikephil.charting.components.YAxis

/**
 * Custom formatter
 */
interface YAxisValueFormatter {
    /**
     *
     * @param value the value to be formatted
     * @param yAxis the YAxis object this formatter is used for formatting
     */
    fun getFormattedValue(value: Float, yAxis: YAxis): String
}
