/*
 * Opens the reports list and follows each row to ReportItemsParametersActivity, built from the
 * intent that row starts. It checks the screen's title, its hidden fields and the pickers that
 * fill the project, item type, group and item fields. Each picker is a dialog shown under the
 * FILTER_DIALOG tag. pick() opens one, taps a row by position and ends with Done or Cancel, idling
 * the main looper so the dialog appears and closes before it is read. The bar chart test only
 * builds BarChartActivity and reads the entries and axis labels it draws.
 */
package bd.com.cslsoft.shomoshtee

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.view.activities.BarChartActivity
import bd.com.cslsoft.shomoshtee.view.activities.ReportItemsParametersActivity
import bd.com.cslsoft.shomoshtee.view.activities.ReportsActivity
import com.github.mikephil.charting.charts.BarChart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs 16 and 17: the reports list with its parameter screen, and the bar chart screen. */
class ReportsTest : ServerTest() {

    private fun text(screen: ReportItemsParametersActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** Opens the picker of [field], taps [row] and ends with [button] (Done or Cancel). */
    private fun pick(screen: ReportItemsParametersActivity, field: Int, row: Int, button: Int = R.id.txtDone) {
        screen.findViewById<View>(field).performClick()
        // Idling lets the picker dialog show and load its rows before it is looked up.
        idle()
        val dialog = shown(screen)!!
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // chosen row must be on screen.
        dialog.findViewById<RecyclerView>(R.id.rcvCompanyList).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        dialog.findViewById<View>(button).performClick()
        idle()
    }

    @Test
    fun reportRowsOpenTheirParameterScreenWhosePickersFillTheFields() {
        val reports = Robolectric.buildActivity(ReportsActivity::class.java).setup().get()
        idle()
        val rows = reports.findViewById<RecyclerView>(R.id.recycler_view)
        val titles = listOf("Stock Position", "Project Stock Position", "Item Stock")
        assertEquals(3, rows.adapter!!.itemCount)
        // Each row's click starts the parameter screen; its intent is built into an activity whose
        // title must match the row.
        val screens = titles.mapIndexed { i, title ->
            val row = rows.findViewHolderForAdapterPosition(i)!!.itemView
            assertEquals(title, row.findViewById<TextView>(R.id.txt_itemName).text.toString())
            row.performClick()
            val intent = shadowOf(reports).nextStartedActivity
            val screen = Robolectric.buildActivity(ReportItemsParametersActivity::class.java, intent).setup().get()
            assertEquals(title, text(screen, R.id.txt_title))
            screen
        }
        // The first report hides the item field and the third hides the project field. The second
        // keeps every field, so the pickers are exercised on it.
        assertEquals(View.GONE, screens[0].findViewById<View>(R.id.llItem).visibility)
        assertEquals(View.GONE, screens[2].findViewById<View>(R.id.llProject).visibility)

        val screen = screens[1]
        pick(screen, R.id.llSelectProject, 1)
        assertEquals("Sample Builders Ltd.", text(screen, R.id.edtProject))
        pick(screen, R.id.llSelectItemType, 1)
        assertEquals("Electrical", text(screen, R.id.edtItemType))
        pick(screen, R.id.llSelectItemGroup, 2)
        assertEquals("Corner Shutter", text(screen, R.id.edtItemGroup))
        pick(screen, R.id.llSelectItem, 1)
        assertEquals("test", text(screen, R.id.edtItem))

        // Cancel leaves the field as it was.
        pick(screen, R.id.llSelectProject, 0, R.id.txtCancel)
        assertEquals("Sample Builders Ltd.", text(screen, R.id.edtProject))
    }

    @Test
    fun barChartDrawsSevenDatedBars() {
        val chart = Robolectric.buildActivity(BarChartActivity::class.java).setup().get().findViewById<BarChart>(R.id.barChart)
        val bars = chart.data!!.dataSet.entries
        assertEquals(listOf(8f, 26f, 5f, 20f, 15f, 19f, 10f), bars.map { it.y })
        // The x axis formatter turns each bar's x into a day label, from 18-Jan to 24-Jan, one per
        // bar.
        assertEquals((18..24).map { "$it-Jan" }, bars.map { chart.xAxis.valueFormatter.getFormattedValue(it.x) })
    }
}
