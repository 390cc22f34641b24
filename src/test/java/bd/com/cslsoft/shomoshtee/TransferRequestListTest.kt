/*
 * Drives the transfer request screen under Robolectric against the server data that ServerTest
 * provides, and also checks the Sorting functions and the request comparators directly on rows
 * built in the test. open signs in and starts the activity. ids reads back the shown request ids.
 * search types a query, waits for the filter, then calls ids. The first three tests expect
 * requests 301 to 306 from the server. The last two build their own rows with row and need no
 * server.
 */
package bd.com.cslsoft.shomoshtee

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestList
import bd.com.cslsoft.shomoshtee.utility.Sorting
import bd.com.cslsoft.shomoshtee.utility.TransferRequestDateComparator
import bd.com.cslsoft.shomoshtee.utility.TransferRequestReverseDateComparator
import bd.com.cslsoft.shomoshtee.view.activities.TransferRequestActivity
import bd.com.cslsoft.shomoshtee.view.activities.TransferRequestDetailsActivity
import bd.com.cslsoft.shomoshtee.view.activities.TransferRequestSummaryComparator
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 14: the transfer request list, its search, sort and filter panel and Home's drill-downs. */
class TransferRequestListTest : ServerTest() {

    /**
     * cameFrom is passed as the cameFromIntent extra only when it is not null, so the plain list
     * opens with no extra. idle runs after setup so the list loaded at start is in place before a
     * caller reads it.
     */
    private fun open(cameFrom: String? = null): TransferRequestActivity {
        signIn()
        val intent = Intent(app, TransferRequestActivity::class.java)
        cameFrom?.let { intent.putExtra("cameFromIntent", it) }
        return Robolectric.buildActivity(TransferRequestActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The ids of the rows the list shows, in order. */
    @Suppress("UNCHECKED_CAST")
    private fun TransferRequestActivity.ids(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rv_transferRequest)
        // The unchecked cast lets createViewHolder and bindViewHolder take a plain ViewHolder
        // whatever holder type the adapter really uses.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each position is bound into a new holder instead of reading the RecyclerView's children,
        // so rows outside the laid-out window are counted too.
        return (0 until adapter.itemCount).map {
            val holder = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(holder, it)
            holder.itemView.findViewById<TextView>(R.id.txtTransferRequestId).text.toString()
        }
    }

    /** Types in the search box and lets the adapter's filter thread finish. */
    private fun TransferRequestActivity.search(query: String): List<String> {
        findViewById<SearchView>(R.id.sv_search_transfer).setQuery(query, false)
        // Every looper is idled three times so work posted while the filter result is delivered
        // also runs before the rows are read.
        repeat(3) { ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() } }
        return ids()
    }

    private fun TransferRequestActivity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun listSortsFiltersAndOpensARow() {
        val screen = open()
        assertEquals("Transfer Requests", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        // The default order is not plain id order, since 301 comes before 302.
        assertEquals(listOf("306", "305", "304", "303", "301", "302"), screen.ids())
        assertEquals(listOf("305", "302"), screen.search("TEJGAON"))
        // Clearing the query restores all rows before the filter panel is used.
        screen.search("")

        screen.click(R.id.ll_filter)
        idle()
        screen.click(R.id.rbTransferRequestId)
        screen.click(R.id.llDescendingBg)
        // The Closed box is found among the status rows by its tag; clicking it toggles it, and
        // the expected list below no longer has 306.
        val statuses = screen.findViewById<RecyclerView>(R.id.rv_tr_status)
        (0 until statuses.childCount).map { statuses.getChildAt(it).findViewById<CheckBox>(R.id.indentStatusCheckBox) }
            .first { it.tag == "Closed" }.performClick()
        screen.click(R.id.btnApplyALl)
        // Id descending with that status left out gives 305 down to 301.
        assertEquals(listOf("305", "304", "303", "302", "301"), screen.ids())
        // btnDefault brings back all six rows.
        screen.click(R.id.btnDefault)
        idle()
        assertEquals(6, screen.ids().size)

        opensDetail(screen, R.id.rv_transferRequest, TransferRequestDetailsActivity::class.java, "transfer_req_id", "306")
    }

    /** Home's tiles: 302 moves from Transfer Approvals to Pending Transfers when another test approves it. */
    @Test
    fun drillDownsFilterTheList() {
        val approvals = open("Transfer Approvals")
        assertEquals("Transfer Approvals", approvals.findViewById<TextView>(R.id.tv_title).text.toString())
        val pending = open("Pending Transfers")
        assertEquals("Pending Transfers", pending.findViewById<TextView>(R.id.tv_title).text.toString())
        // The expected lists are chosen from what pending shows now, so the assertions hold
        // whether or not that approval has already run.
        val approved = "302" in pending.ids()
        assertEquals(if (approved) listOf("301") else listOf("301", "302"), approvals.ids())
        assertEquals(if (approved) listOf("304", "303", "302") else listOf("304", "303"), pending.ids())
    }

    @Test
    fun searchMatchesIdRaiserGroupsButNotDestination() {
        val screen = open()
        assertEquals(listOf("306"), screen.search("306"))
        assertEquals(listOf("305", "303"), screen.search("karim"))
        assertEquals(listOf("303", "302"), screen.search("Electrical"))
        assertEquals(listOf("306", "304"), screen.search("steel"))
        // A text found only in the destination gives an empty list.
        assertEquals(listOf<String>(), screen.search("Gulshan"))
        // An empty query shows all six rows again.
        assertEquals(6, screen.search("").size)
    }

    /**
     * Each character of values becomes one field, prefixed with pad, so values needs at least
     * eight characters. The constructor argument positions fix which character lands in which
     * field.
     */
    private fun row(values: String, pad: String = "", date: String = "01/01/2026", editable: Boolean = false, seq: Int = 0) =
        values.map { pad + it }.let {
            TransferRequestList(it[2], "", it[3], it[0], it[1], it[4], it[5], date, it[7], "", it[6], "", "", seq, editable)
        }

    @Test
    fun sortsOrderByTheirFieldTrimmed() {
        // Each field (from, status, id, to, send, received, raised by, master group) orders the rows differently.
        val rows = listOf(row("dacbdacb", " "), row("adbcadbc"), row("cbdabcad"), row("bcadcbda"))
        // Each sort is paired with the field it must order by, so one loop checks all eight.
        val sorts = listOf<Pair<(List<TransferRequestList>, Boolean) -> Unit, (TransferRequestList) -> String>>(
            Sorting::transferRequestFromLocationSort to { it.fromLocationName },
            Sorting::transferRequestStatusSort to { it.status },
            Sorting::transferRequestIdSort to { it.transferReqID },
            Sorting::transferRequestToLocationSort to { it.toLocationName },
            Sorting::transferRequestSendStatusSort to { it.sendStatus },
            Sorting::transferRequestReceiveStatusSort to { it.receivedStatus },
            Sorting::transferRequestRaisedBySort to { it.rasisedByEmpName },
            Sorting::transferRequestItemMasterGroupSort to { it.itemMasterGroup })
        for ((sort, field) in sorts) {
            // A fresh copy is made for each sort, since the sort reorders the list in place and
            // returns nothing.
            val list = rows.toMutableList()
            sort(list, true)
            // Only the first row carries the space. In column 0 the values are " d", a, c, b. If
            // the space counted, " d" would sort first; expecting a, b, c, d shows the sort trims.
            assertEquals(listOf("a", "b", "c", "d"), list.map { field(it).trim() })
            sort(list, false)
            assertEquals(listOf("d", "c", "b", "a"), list.map { field(it).trim() })
        }
    }

    @Test
    fun comparatorsOrderByDateAndSummaryRules() {
        // Parsed as day/month/year, the order is 10/10 (id 2), then 02/11 (1), then 25/11 (3).
        // Plain string order would give 1, 2, 3 instead.
        val rows = listOf(row("aa1aaaaa", date = "02/11/2026"), row("aa2aaaaa", date = "10/10/2026"), row("aa3aaaaa", date = "25/11/2026"))
        assertEquals(listOf("2", "1", "3"), rows.sortedWith(TransferRequestDateComparator()).map { it.transferReqID })
        assertEquals(listOf("3", "1", "2"), rows.sortedWith(TransferRequestReverseDateComparator()).map { it.transferReqID })
        // a request with no date sorts first (last when descending), and the dates around it still sort
        val mixed = listOf(rows[2], Gson().fromJson("{\"transferReqID\":\"n\"}", TransferRequestList::class.java), rows[1])
        // Gson sets only transferReqID on this row. The two dated rows around it are 10/10 and
        // 25/11, so 2 precedes 3.
        assertEquals(listOf("n", "2", "3"), mixed.sortedWith(TransferRequestDateComparator()).map { it.transferReqID })
        assertEquals(listOf("3", "2", "n"), mixed.sortedWith(TransferRequestReverseDateComparator()).map { it.transferReqID })

        // Editable first, then the lower status sequence, then the newer date.
        val summary = listOf(row("aaoaaaaa", date = "02/11/2026", seq = 1), row("aanaaaaa", date = "25/11/2026", seq = 1),
            row("aalaaaaa", date = "30/11/2026", seq = 2), row("aaeaaaaa", date = "01/01/2026", editable = true, seq = 3))
        // e leads as the editable row. n (25/11) beats o (02/11) at sequence 1 because its date is
        // newer. l has sequence 2, so it comes last.
        assertEquals(listOf("e", "n", "o", "l"),
            summary.sortedWith(TransferRequestSummaryComparator).map { it.transferReqID })
    }
}
