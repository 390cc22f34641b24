/*
 * Checks both pages of Home against the server the test signs in to: the first page's seven
 * pending-document tiles and the lists they open, then the stock value page's amounts, charts and
 * picker. Expected counts, amounts and bar totals are fetched straight from HomeService with the
 * stored token, so the screen is compared with the server's current answers. Only names such as
 * Cement and MS Rod 16mm are fixed in the test. Both tests begin with openHome(), which signs in
 * and builds Home.
 */
package bd.com.cslsoft.shomoshtee

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.HomeService
import bd.com.cslsoft.shomoshtee.model.modelclass.HomeDrillDownComeFrom
import bd.com.cslsoft.shomoshtee.model.modelclass.HomeDrillDownComeFrom.*
import bd.com.cslsoft.shomoshtee.view.activities.HomeActivity
import bd.com.cslsoft.shomoshtee.view.activities.IndentAssessmentsActivity
import bd.com.cslsoft.shomoshtee.view.activities.PurchaseOrderActivity
import bd.com.cslsoft.shomoshtee.view.activities.TransferRequestActivity
import bd.com.cslsoft.shomoshtee.view.customviews.SideSelector
import bd.com.cslsoft.shomoshtee.view.fragments.StockValueFragment
import com.github.mikephil.charting.charts.BarChart
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs 5 and 6: the two pages of Home. */
class HomeTest : ServerTest() {

    /** Answers reach the screen through the main looper, after its pages exist, as on a device. */
    @Before
    fun answerOnMainLooper() {
        val main = AndroidSchedulers.from(Looper.getMainLooper())
        // Replaces the scheduler behind AndroidSchedulers.mainThread() with one that posts to the
        // main looper. Screen updates then wait for idle() instead of running during setup().
        RxAndroidPlugins.setMainThreadSchedulerHandler { main }
    }

    private lateinit var home: HomeActivity
    /**
     * This is a getter, so each read builds a fresh HomeService through ServiceBuilder.
     * companyBaseUrl!! throws NullPointerException while that preference is null.
     */
    private val service get() = ServiceBuilder.buildService(HomeService::class.java, prefs.companyBaseUrl!!)
    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()
    /**
     * data!! throws if the chart holds no data yet, so call this only after idle() has delivered
     * the answers.
     */
    private fun bars(id: Int) = home.findViewById<BarChart>(id).data!!.dataSet.entries

    private fun touch(action: Int, x: Float, y: Float) =
        SystemClock.uptimeMillis().let { MotionEvent.obtain(it, it, action, x, y, 0) }

    private fun openHome() {
        signIn()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
    }

    @Test
    fun pendingDocumentTilesShowTheServerCountsAndOpenTheirLists() {
        openHome()
        // blockingFirst waits for the service's first emission, and result!! requires that
        // emission to carry a result.
        val s = service.getPendingDocumentsSummary(prefs.token!!).blockingFirst().result!!
        // Each pair is a list screen and the id of the RecyclerView that holds its rows. Three
        // screens serve the seven tiles, and the HomeDrillDownComeFrom value tells them apart.
        val indents = IndentAssessmentsActivity::class.java to R.id.recyclerView
        val orders = PurchaseOrderActivity::class.java to R.id.rv_purchaseOrder
        val transfers = TransferRequestActivity::class.java to R.id.rv_transferRequest
        tile(R.id.assessmentApproval, R.id.txt_pendingAssessmentApprovalNo, s.noOfPendingAssessmentApproval, AssessmentApproval, indents)
        tile(R.id.poApproval, R.id.txt_pendingPOApprovalNo, s.noOfPendingPOApproval, POApproval, orders)
        tile(R.id.transferApproval, R.id.txt_pendingTransferApprovalNo, s.noOfPendingTransferApproval, TransferApproval, transfers)
        tile(R.id.pendingIndent, R.id.txt_pendingIndentsNo, s.noOfPendingIndents, PendingIndent, indents)
        tile(R.id.pendingTransfers, R.id.txt_pendingTransfersRequestNo, s.noOfPendingTransferRequest, PendingTransfers, transfers)
        tile(R.id.pendingPurchaseReq, R.id.txt_pendingPurchaseRequisitionsNo, s.noOfPendingPurchaseRequisitions, PendingPurchaseReq, indents)
        tile(R.id.overduePOReceives, R.id.txt_overduePOReceivesNo, s.noOfOverduePOReceives, OverduePOReceives, orders)
    }

    /** The tile shows the server's count; a tap opens its list, titled and filtered to that many rows. */
    private fun tile(tile: Int, count: Int, expected: String, comeFrom: HomeDrillDownComeFrom, list: Pair<Class<out Activity>, Int>) {
        assertEquals(expected, text(count))
        home.findViewById<View>(tile).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(list.first.name, intent.component!!.className)
        // The tile's kind travels as the cameFromIntent extra. The screen built next receives this
        // same intent, which is how its title can show comeFrom.value.
        assertEquals(comeFrom.value, intent.getStringExtra("cameFromIntent"))
        val screen = Robolectric.buildActivity(list.first, intent).setup().get()
        idle()
        assertEquals(comeFrom.value, screen.findViewById<TextView>(R.id.tv_title).text.toString())
        // expected must parse as an Int, or toInt throws NumberFormatException. For example, a
        // tile reading 3 must open a list of exactly 3 rows.
        assertEquals(expected.toInt(), screen.findViewById<RecyclerView>(list.second).adapter!!.itemCount)
    }

    @Test
    fun stockValuePageShowsAmountsChartsAndThePicker() {
        openHome()
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        idle()
        val token = prefs.token!!
        val chart = home.findViewById<BarChart>(R.id.barchart)
        val s = service.getStockValueSummary(token).blockingFirst().result!!
        assertEquals("৳ " + s.totalStockValue, text(R.id.txt_totalStock))
        assertEquals("৳ " + s.csStockValue, text(R.id.txt_csStock))
        assertEquals("৳ " + s.projectStockValue, text(R.id.txt_projectStock))
        val projects = service.getStockValueBreakdownByProject(token).blockingFirst().result!!
        // The x-axis formatter maps each bar's x value back to a project short code. The labels
        // must therefore equal the server's projects, in the server's order.
        assertEquals(projects.map { it.projectShortCode }, bars(R.id.barchart).map { chart.xAxis.valueFormatter.getFormattedValue(it.x) })
        // A tap on the last bar shows its project and value in the marker.
        val canvas = Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888))
        chart.draw(canvas)
        // x = width - 10 puts the release just inside the chart's right edge, where the last bar
        // is drawn.
        chart.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, chart.width - 10f, 100f))
        chart.draw(canvas)
        assertEquals("CP: 6.06 L", chart.marker!!.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("Cement", text(R.id.txt_itemGroupName))
        // The quantity chart holds one bar per row of the server's breakdown, fetched here with
        // true and G1 for the default pick.
        assertEquals(service.getStockQTYBreakdownByProject(token, true, "G1").blockingFirst().result!!.size, bars(R.id.barchart_1).size)

        // The toggle turns the quantity chart to items; the picker lists them, with a letter bar and a search box.
        home.findViewById<View>(R.id.txt_itemGroup).performClick()
        idle()
        assertEquals("Item", text(R.id.txt_itemGroup))
        assertEquals("Portland Cement 50kg", text(R.id.txt_itemGroupName))

        home.findViewById<View>(R.id.txt_selectItemGroup).performClick()
        idle()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.container).visibility)
        val list = home.findViewById<ListView>(R.id.list_view)
        assertEquals(10, list.adapter.count)
        val side = home.findViewById<SideSelector>(R.id.side_selector)
        // y = height - 1 is the selector's last pixel row, which must map to the last letter. With
        // 10 entries, the list then selects position 9, the last one.
        side.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5f, side.height - 1f))
        idle()
        assertEquals(9, list.selectedItemPosition)

        home.findViewById<SearchView>(R.id.search_category).setQuery("rod", false)
        // Filtering completes off the main thread, so the loop sleeps 20 ms and idles until two
        // rows remain. It tries at most 100 times, about 2 s, and if the count never reaches two,
        // the next assertion fails.
        repeat(100) { if (list.adapter.count != 2) { Thread.sleep(20); idle() } }
        assertEquals("MS Rod 16mm", list.adapter.getItem(1))
        // A pick closes the picker and refreshes the quantity chart; back leaves a reopened picker.
        list.performItemClick(list.getChildAt(1), 1, 1)
        idle()
        assertEquals(View.GONE, home.findViewById<View>(R.id.container).visibility)
        assertEquals("Stock Value", text(R.id.txt_titleName))
        assertEquals("MS Rod 16mm", text(R.id.txt_itemGroupName))
        // After the item pick, the bar count must match the server's breakdown fetched with false
        // and I4.
        assertEquals(service.getStockQTYBreakdownByProject(token, false, "I4").blockingFirst().result!!.size, bars(R.id.barchart_1).size)

        home.findViewById<View>(R.id.txt_selectItemGroup).performClick()
        // Back with the picker open closes the picker and shows the main layout again, instead of
        // finishing Home.
        home.onBackPressed()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.consMainLayout).visibility)
        assertFalse(home.isFinishing)

        // A toggle asks for the mode's saved pick: none for groups (the server's first), MS Rod 16mm for items.
        home.findViewById<View>(R.id.txt_itemGroup).performClick()
        idle()
        assertEquals("Cement", text(R.id.txt_itemGroupName))
        home.findViewById<View>(R.id.txt_itemGroup).performClick()
        idle()
        assertEquals("MS Rod 16mm", text(R.id.txt_itemGroupName))

        // A pick with no stock anywhere leaves nothing of the last pick on the page.
        home.supportFragmentManager.fragments.filterIsInstance<StockValueFragment>().single().setStockQtyBreakdownByProject(listOf())
        assertEquals("", text(R.id.txt_itemGroupName))
        assertEquals("", text(R.id.txt_totalValue))
        assertNull(home.findViewById<BarChart>(R.id.barchart_1).data)
    }
}
