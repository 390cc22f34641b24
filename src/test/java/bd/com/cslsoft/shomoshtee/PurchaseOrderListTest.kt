/*
 * Drives the purchase order list screen and the code under it with Robolectric, against the server
 * that ServerTest starts. The screen tests call signIn first, which saves the login and token to
 * prefs. They then build PurchaseOrderActivity, type into its SearchView and click its filter
 * panel, and read the rows by binding fresh view holders. They pause after each step so that
 * posted work and Filter results land before anything is read. The other tests build
 * PurchaseOrderResult values with po() and call the adapter's Filter, the Sorting functions and
 * the comparators directly, with no screen or server.
 */
package bd.com.cslsoft.shomoshtee

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.model.api.APIMethodKeys
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.PurchaseOrderService
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult
import bd.com.cslsoft.shomoshtee.utility.PurchaseOrderApprovedDateComparator
import bd.com.cslsoft.shomoshtee.utility.PurchaseOrderDateComparator
import bd.com.cslsoft.shomoshtee.utility.PurchaseOrderReverseApprovedDateComparator
import bd.com.cslsoft.shomoshtee.utility.PurchaseOrderReverseDateComparator
import bd.com.cslsoft.shomoshtee.utility.Sorting
import bd.com.cslsoft.shomoshtee.view.activities.HomeActivity
import bd.com.cslsoft.shomoshtee.view.activities.PurchaseOrderActivity
import bd.com.cslsoft.shomoshtee.view.activities.PurchaseOrderDetailsActivity
import bd.com.cslsoft.shomoshtee.view.activities.PurchaseOrderSummaryComparator
import bd.com.cslsoft.shomoshtee.view.adapters.OnClickListenersForOrder
import bd.com.cslsoft.shomoshtee.view.adapters.PurchaseOrderAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 12: the purchase order list, its Home drill-downs, and the search, sorts and comparators it rests on. */
@Config(qualifiers = "h760dp")
class PurchaseOrderListTest : ServerTest() {

    /**
     * Advances the main looper by 20 ms and runs what falls due, so the views read next reflect
     * the last start or click, including posted layout and delayed work.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Lets a Filter's background work publish its result. */
    private fun settle() = repeat(10) { Thread.sleep(20); idle() }

    /**
     * setup() runs the activity from create through resume and makes it visible; the frame then
     * lets the first layout and load settle. The Home tiles pass their own intent.
     */
    private fun open(intent: Intent = Intent(app, PurchaseOrderActivity::class.java)) =
        Robolectric.buildActivity(PurchaseOrderActivity::class.java, intent).setup().get().also { frame() }

    /** The PO numbers of the rows the list holds, in order. */
    private fun shown(list: PurchaseOrderActivity): List<String> {
        val rv = list.findViewById<RecyclerView>(R.id.rv_purchaseOrder)
        // Binding a fresh holder for each position, rather than reading the attached children,
        // also counts rows that are off screen. The cast lets the wildcard-typed adapter create
        // and bind a concrete holder.
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, i) }.itemView
                .findViewById<TextView>(R.id.txtPoNumber).text.toString()
        }
    }

    private fun title(list: PurchaseOrderActivity) = list.findViewById<TextView>(R.id.tv_title).text.toString()

    /**
     * With submit set to false, only the text-change listener runs, and it starts the adapter's
     * Filter; settle() then waits for the result.
     */
    private fun search(list: PurchaseOrderActivity, query: String) {
        list.findViewById<SearchView>(R.id.sv_search_purchaseOrder).setQuery(query, false)
        settle()
    }

    @Test
    fun listSearchPanelAndRowOpensDetail() {
        signIn()
        val list = open()
        assertEquals("Purchase Orders", title(list))
        assertEquals(6, shown(list).size)
        search(list, "NASRIN")
        assertEquals(listOf("PO-26-004", "PO-26-006"), shown(list))
        search(list, "")

        // panel: drop "Partially Received", sort by PO date descending, apply
        list.findViewById<View>(R.id.ll_filter).performClick()
        // childCount covers only laid-out children, so the panel's status list needs this frame
        // before its rows can be searched.
        frame()
        val statuses = list.findViewById<RecyclerView>(R.id.rv_po_status)
        (0 until statuses.childCount).map { statuses.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvIndentStatus).text == "Partially Received" }
            .findViewById<CheckBox>(R.id.indentStatusCheckBox).performClick()
        list.findViewById<View>(R.id.rbPoDate).performClick()
        list.findViewById<View>(R.id.llDescendingBg).performClick()
        list.findViewById<View>(R.id.btnApplyALl).performClick()
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.consPurchaseOrderMain).visibility)
        // Five of the six orders remain, so exactly one had the dropped status, and the rows run
        // newest PO date first.
        assertEquals(listOf("PO-26-002", "PO-26-001", "PO-26-004", "PO-26-003", "PO-26-006"), shown(list))
        list.findViewById<View>(R.id.ll_filter).performClick()
        list.findViewById<View>(R.id.btnDefault).performClick()
        assertEquals(6, shown(list).size)

        // A single match makes that order child 0, the row opensDetail taps. The detail screen
        // must receive the PO id, 203, and not the PO number.
        search(list, "PO-26-003")
        frame()
        opensDetail(list, R.id.rv_purchaseOrder, PurchaseOrderDetailsActivity::class.java, APIMethodKeys.PO_ID, "203")
    }

    @Test
    fun homeTilesOpenFilteredLists() {
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        frame()
        home.findViewById<View>(R.id.poApproval).performClick()
        val approvals = open(shadowOf(home).nextStartedActivity)
        assertEquals("PO Approvals", title(approvals))
        // The expected rows come from the server's summary, fetched with the saved token: the
        // approvals list must show exactly the editable orders.
        val all = ServiceBuilder.buildService(PurchaseOrderService::class.java, ConnectionString.companyBaseUrl(app))
            .getPurchaseOrderSummary(prefs.token!!).blockingFirst().result
        assertEquals(all.filter { it.isEditable }.map { it.poNo }.toSet(), shown(approvals).toSet())
        // Guards against both sets being empty, which would also pass the equality above.
        assertTrue("PO-26-001" in shown(approvals))

        home.findViewById<View>(R.id.overduePOReceives).performClick()
        val overdue = open(shadowOf(home).nextStartedActivity)
        assertEquals("Overdue PO Receives", title(overdue))
        // Submitted (001), or final-approved with a past delivery date (003, 006); not 004 (due 2031) nor 005
        assertTrue(shown(overdue).containsAll(listOf("PO-26-001", "PO-26-003", "PO-26-006")))
        assertTrue(shown(overdue).none { it == "PO-26-004" || it == "PO-26-005" })
    }

    /**
     * The positions follow PurchaseOrderResult's constructor: poDate is fifth, the approved date
     * thirteenth, the status sequence twentieth and editable last. Most texts carry n, as in Sup2
     * or Proj2, so a query names a single order.
     */
    private fun po(n: Int, editable: Boolean = false, seq: String = "1", poDate: String = "01/01/2026", approved: String = "") =
        PurchaseOrderResult("$n", "PO-$n", "Sup$n", "S$n", poDate, "Status$n", "0", "Proj$n", "P$n", "Type$n",
            "Appr$n", "Raiser$n", approved, "Master$n", "01/01/2026", "Group$n", "", false, "$", seq, editable)

    @Test
    fun searchMatchesSixFieldsIgnoringCase() {
        val adapter = PurchaseOrderAdapter((1..3).map { po(it) }, object : OnClickListenersForOrder {
            override fun onItemClickListenerForOrder(mPoId: String) {}
        })
        // Matching ignores case on the Sup, PO-, Proj, Raiser, Master and Group texts. Type2 finds
        // nothing, so that text is not searched, and an empty query shows all three orders.
        for ((query, count) in listOf("SUP2" to 1, "po-2" to 1, "proj2" to 1, "raiser2" to 1, "master2" to 1,
                "group2" to 1, "type2" to 0, "" to 3)) {
            // filter() publishes its result from a background thread, so itemCount is read only
            // after settle().
            adapter.filter.filter(query)
            settle()
            assertEquals(query, count, adapter.itemCount)
        }
        // after a reload hands the adapter a newer list, searches run on that list
        adapter.setData((4..5).map { po(it) })
        for ((query, count) in listOf("sup4" to 1, "sup1" to 0, "" to 2)) {
            adapter.filter.filter(query)
            settle()
            assertEquals(query, count, adapter.itemCount)
        }
    }

    @Test
    fun poSortsOrderByTheirFieldBothWays() {
        // Each Sorting function sorts the list in place, ascending when passed true and descending
        // when passed false; the paired getter reads the field it must order by.
        val sorts = listOf<Pair<(MutableList<PurchaseOrderResult>, Boolean) -> Unit, (PurchaseOrderResult) -> String>>(
            Sorting::poIdsDataSort to { it.poId }, Sorting::poNosDataSort to { it.poNo },
            Sorting::supplierNameDataSort to { it.supplierName }, Sorting::supplierCodeDataSort to { it.supplierCode },
            Sorting::purchaseOrderStatusSort to { it.status }, Sorting::parchaseOrderProjectNameSort to { it.projectName },
            Sorting::parchaseOrderProjectShortNameSort to { it.projectShortName },
            Sorting::parchaseOrderPurchaseTypeSort to { it.purchaseType }, Sorting::parchaseOrderApprovedBySort to { it.approvedBy },
            Sorting::parchaseOrderItemMasterGroupSort to { it.itemMasterGroup })
        // each field orders the five by another rule, so a sort by the wrong field is caught
        val orders = (0..4).map { i ->
            val v = (0..9).map { f -> "${((1 + f % 4) * i + f / 4) % 5}" }
            // Field f of order i is ((1 + f % 4) * i + f / 4) % 5, so every field is a different
            // shuffle of 0 to 4 across the five orders. For example, poId (f 0) gives 0,1,2,3,4,
            // poNo (f 1) gives 0,2,4,1,3 and status (f 4) gives 1,2,3,4,0. One-digit strings sort
            // the same way as their numbers.
            po(i).copy(poId = v[0], poNo = v[1], supplierName = v[2], supplierCode = v[3], status = v[4], projectName = v[5],
                projectShortName = v[6], purchaseType = v[7], approvedBy = v[8], itemMasterGroup = v[9])
        }
        for ((sort, field) in sorts) {
            val list = orders.toMutableList()
            sort(list, true)
            assertEquals(list.map(field).sorted(), list.map(field))
            sort(list, false)
            assertEquals(list.map(field).sortedDescending(), list.map(field))
        }
    }

    @Test
    fun dateAndSummaryComparators() {
        // These are day-first dates: 5 Jan 2026, 10 Dec 2025 and 1 Mar 2026. Compared as text,
        // 01/03/2026 would come first, so the expected order 10/12/2025, 05/01/2026, 01/03/2026
        // shows that the comparators order by the parsed date.
        val dates = listOf("05/01/2026", "10/12/2025", "01/03/2026")
        val byPoDate = dates.map { po(1, poDate = it) }
        assertEquals(listOf("10/12/2025", "05/01/2026", "01/03/2026"), byPoDate.sortedWith(PurchaseOrderDateComparator()).map { it.poDate })
        assertEquals(listOf("01/03/2026", "05/01/2026", "10/12/2025"), byPoDate.sortedWith(PurchaseOrderReverseDateComparator()).map { it.poDate })
        val byApproved = dates.map { po(1, approved = it) }
        assertEquals(listOf("10/12/2025", "05/01/2026", "01/03/2026"), byApproved.sortedWith(PurchaseOrderApprovedDateComparator()).map { it.approvedDate })
        assertEquals(listOf("01/03/2026", "05/01/2026", "10/12/2025"), byApproved.sortedWith(PurchaseOrderReverseApprovedDateComparator()).map { it.approvedDate })
        // a not yet approved order (no approved date) sorts first (last when descending), and the dates around it still sort
        val mixed = listOf(byApproved[2], po(1), byApproved[1])
        assertEquals(listOf("", "10/12/2025", "01/03/2026"), mixed.sortedWith(PurchaseOrderApprovedDateComparator()).map { it.approvedDate })
        assertEquals(listOf("01/03/2026", "10/12/2025", ""), mixed.sortedWith(PurchaseOrderReverseApprovedDateComparator()).map { it.approvedDate })

        // editable first, then status sequence, then newest PO date
        val summary = listOf(po(1, seq = "2"), po(2, seq = "1", poDate = "01/02/2025"), po(3, seq = "1", poDate = "01/01/2026"),
            po(4, editable = true, seq = "3"))
        // Order 4 is editable, so it leads. Orders 3 and 2 share sequence 1, and 3's 01/01/2026 is
        // newer than 2's 01/02/2025. Order 1, with sequence 2, comes last despite its newer date.
        assertEquals(listOf("4", "3", "2", "1"), summary.sortedWith(PurchaseOrderSummaryComparator).map { it.poId })
    }
}
