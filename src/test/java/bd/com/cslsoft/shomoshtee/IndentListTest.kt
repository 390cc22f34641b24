/*
 * Tests the indent assessment list screen and the code behind it: the adapter's search filter, the
 * sort helpers and the date comparators. Screen tests sign in, open the list with an optional
 * drill-down key in the "cameFromIntent" extra and read indent numbers off the laid-out rows.
 * Filtering runs on its own thread, so waitFor polls while stepping the main looper. Two tests
 * feed rows built by r straight into showIndentAssessmentSummary or into the adapter, bypassing
 * the server.
 */
package bd.com.cslsoft.shomoshtee

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.model.modelclass.HomeDrillDownComeFrom
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentResult
import bd.com.cslsoft.shomoshtee.utility.DateComparator
import bd.com.cslsoft.shomoshtee.utility.ReverseDateComparator
import bd.com.cslsoft.shomoshtee.utility.Sorting
import bd.com.cslsoft.shomoshtee.view.activities.IndentAssessmentDetailActivity
import bd.com.cslsoft.shomoshtee.view.activities.IndentAssessmentsActivity
import bd.com.cslsoft.shomoshtee.view.adapters.IndentAssessmentsAdapter
import bd.com.cslsoft.shomoshtee.view.adapters.OnItemClickListener
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 9 (indent assessment list) and the rules it rests on: drill-downs, search, sorts. */
@Config(qualifiers = "h1600dp")
class IndentListTest : ServerTest() {

    /**
     * The extra is put only when a source is given, so open() with no argument shows the
     * unfiltered list, which the first test sees as all six indents.
     */
    private fun open(from: String? = null): IndentAssessmentsActivity {
        signIn()
        val intent = Intent(app, IndentAssessmentsActivity::class.java)
        from?.let { intent.putExtra("cameFromIntent", it) }
        return Robolectric.buildActivity(IndentAssessmentsActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Advances the main looper by 100 ms of clock time and runs what that span posts.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Indent numbers of the rows on screen, top to bottom. */
    private fun rows(a: IndentAssessmentsActivity): List<String> {
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Reads only laid-out children; the tall screen qualifier keeps all six rows in view.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.txtIndentRefNumber).text.toString() }
    }

    /** Waits for a filter, which runs on its own thread and publishes on the main one. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 100 tries of a 20 ms real sleep plus a looper step, about two seconds in all; it
        // returns quietly on timeout, so the assertion after it reports any failure.
        repeat(100) { if (done()) return; Thread.sleep(20); settle() }
    }

    private fun click(a: IndentAssessmentsActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun listSearchesSortsFiltersAndOpensDetail() {
        val a = open()
        assertEquals("Indent Assessments", a.findViewById<TextView>(R.id.tv_title).text)
        // With no drill-down and no search, all six seeded indents appear in this order.
        assertEquals(listOf("IND-26-001", "IND-26-002", "IND-26-003", "IND-26-004", "IND-26-005", "IND-26-006"), rows(a))

        // The search ignores case: the upper-case query still finds two indents.
        a.findViewById<SearchView>(R.id.sv_search_indentAss).setQuery("KARIM", false)
        waitFor { rows(a).size == 2 }
        assertEquals(listOf("IND-26-003", "IND-26-005"), rows(a))
        // Clearing the query brings back all six, which the sort and filter steps below start
        // from.
        a.findViewById<SearchView>(R.id.sv_search_indentAss).setQuery("", false)
        waitFor { rows(a).size == 6 }

        click(a, R.id.ll_filter)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.content_short_and_filter).visibility)
        // Indent reference sort, descending, plus a click on the "Closed" box, then Apply: the
        // panel hides, the rows run from the highest number down, and IND-26-005 is gone.
        click(a, R.id.rbIndentReference)
        click(a, R.id.llDescendingBg)
        val statuses = a.findViewById<RecyclerView>(R.id.rv_ia_status)
        (0 until statuses.childCount).map { statuses.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvIndentStatus).text == "Closed" }
            .findViewById<CheckBox>(R.id.indentStatusCheckBox).performClick()
        click(a, R.id.btnApplyALl)
        assertEquals(View.GONE, a.findViewById<View>(R.id.content_short_and_filter).visibility)
        assertEquals(listOf("IND-26-006", "IND-26-004", "IND-26-003", "IND-26-002", "IND-26-001"), rows(a))

        // Default puts sort and filter back, so all six rows return.
        click(a, R.id.btnDefault)
        assertEquals(6, rows(a).size)
        click(a, R.id.ll_filter)
        // Ticking Editable keeps IND-26-001 and drops 003 to 006.
        click(a, R.id.editableCheckBox)
        click(a, R.id.btnApplyALl)
        assertTrue(rows(a).contains("IND-26-001"))
        assertFalse(rows(a).any { it in listOf("IND-26-003", "IND-26-004", "IND-26-005", "IND-26-006") })

        // opensDetail gets the list, the target screen, the extra key and the indent number the
        // started intent should carry.
        opensDetail(a, R.id.recyclerView, IndentAssessmentDetailActivity::class.java, "indent_no", "IND-26-001")
    }

    @Test
    fun drillDownsTitleAndFilterTheList() {
        // Each drill-down source sets the title and applies its own filter when the list opens.
        val approval = open(HomeDrillDownComeFrom.AssessmentApproval.value)
        assertEquals("Assessment Approvals", approval.findViewById<TextView>(R.id.tv_title).text)
        assertTrue(rows(approval).contains("IND-26-001"))
        assertFalse(rows(approval).any { it in listOf("IND-26-003", "IND-26-004", "IND-26-005", "IND-26-006") })

        // The pending-indent drill-down leaves out only IND-26-005, the indent the Closed box
        // removed above.
        assertEquals(listOf("IND-26-001", "IND-26-002", "IND-26-003", "IND-26-004", "IND-26-006"),
            rows(open(HomeDrillDownComeFrom.PendingIndent.value)))

        // IND-26-006 is final-approved but already has a PO; IND-26-002 joins once approved.
        val purchase = rows(open(HomeDrillDownComeFrom.PendingPurchaseReq.value))
        assertTrue(purchase.containsAll(listOf("IND-26-003", "IND-26-004")))
        assertFalse(purchase.any { it in listOf("IND-26-001", "IND-26-005", "IND-26-006") })
    }

    /**
     * Fills the long result constructor with blanks and fixed defaults, so each test sets only the
     * fields it needs; positional calls go number, project, status, master, raiser.
     */
    private fun r(no: String, project: String = "", status: String = "", master: String = "", by: String = "",
                  date: String = "01/01/2026", groups: String = "") =
        IndentAssesmentResult("", project, "", status, "", "", "", date, no, "", "", master, "", by, "", groups, "", false, "", 0, "")

    @Test
    fun applyAndAnEmptyReloadKeepTheRowsInStep() {
        val a = open()
        // "Received" is part of "Partially Received"; Apply keeps each indent once
        a.showIndentAssessmentSummary(true, mutableListOf(r("A", status = "Received"), r("B", status = "Partially Received")), "")
        settle()
        click(a, R.id.ll_filter)
        // Apply with the panel's default settings must list each indent once, though A's status is
        // contained in B's and so matches both.
        click(a, R.id.btnApplyALl)
        assertEquals(listOf("A", "B"), rows(a))
        // a reload that finds nothing leaves no rows behind
        a.showIndentAssessmentSummary(true, mutableListOf(), "")
        settle()
        assertEquals(listOf<String>(), rows(a))
        // An empty reload also shows the no-records view.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_no_records_found).visibility)
    }

    @Test
    fun searchFilterMatchesFiveFieldsIgnoringCase() {
        val list = listOf(r("A-1", project = "Lab Tower"), r("B-2", by = "Karim"), r("C-3", master = "Civil"),
            r("D-4", groups = "Steel, Cement"), r("E-5"))
        // The adapter is tested alone, with a listener that does nothing, since only filtering
        // matters here.
        val adapter = IndentAssessmentsAdapter(list, object : OnItemClickListener {
            override fun onItemClickListener(indentNo: String) {}
        })
        // The filter runs asynchronously, so search waits for the count and then asserts with the
        // query as the message, so a failure names the query.
        fun search(q: String, count: Int) {
            adapter.filter.filter(q)
            waitFor { adapter.itemCount == count }
            assertEquals(q, count, adapter.itemCount)
        }
        // Each query hits a different field in a different case: project, raiser, master group,
        // groups and the indent number; "zzz" matches nothing and "" restores all five.
        search("LAB", 1)
        search("karim", 1)
        search("civ", 1)
        search("cement", 1)
        search("e-5", 1)
        search("zzz", 0)
        search("", 5)
    }

    @Test
    fun sortsAndDateComparatorsOrderIndents() {
        fun nos(l: List<IndentAssesmentResult>) = l.joinToString(",") { it.indentNo }
        val list = mutableListOf(r("10", " Beta", "Submitted", "b", "Zed"), r("9", "Alpha", "Closed", "a", "Amin"),
            r("2", "Gamma", "Approved", "c", "Mia"))
        // Ascending gives 9 (Alpha), 10 (" Beta"), 2 (Gamma), so the leading space does not put "
        // Beta" first; descending reverses this.
        Sorting.projectNameSort(list, true); assertEquals("9,10,2", nos(list))
        Sorting.projectNameSort(list, false); assertEquals("2,10,9", nos(list))
        // Approved, Closed, Submitted gives 2, 9, 10.
        Sorting.statusSort(list, true); assertEquals("2,9,10", nos(list))
        // Indent numbers compare as text, so "10" < "2" < "9".
        Sorting.indentReferenceSort(list, true); assertEquals("10,2,9", nos(list))
        // Master groups descending, c, b, a, give 2, 10, 9.
        Sorting.indentMasterGroupSort(list, false); assertEquals("2,10,9", nos(list))
        // Raisers ascending, Amin, Mia, Zed, give 9, 2, 10.
        Sorting.indentRaisedBySort(list, true); assertEquals("9,2,10", nos(list))

        val dated = mutableListOf(r("x", date = "02/11/2026"), r("y", date = "20/10/2026"), r("z", date = "01/01/2025"))
        // Oldest first, comparing as dates: compared as text, the leading "01", "02" and "20"
        // would order them z, x, y instead.
        dated.sortWith(DateComparator()); assertEquals("z,y,x", nos(dated))
        dated.sortWith(ReverseDateComparator()); assertEquals("x,y,z", nos(dated))
        // The JSON carries only the indent number, so the result has no date.
        val noDate = Gson().fromJson("{\"indentNo\":\"n\"}", IndentAssesmentResult::class.java)
        // an indent with no date sorts first (last when descending), and the dates around it still sort
        val mixed = mutableListOf(dated[0], noDate, dated[2])
        mixed.sortWith(DateComparator()); assertEquals("n,z,x", nos(mixed))
        mixed.sortWith(ReverseDateComparator()); assertEquals("x,z,n", nos(mixed))
    }
}
