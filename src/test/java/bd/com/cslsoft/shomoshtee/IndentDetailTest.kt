/*
 * Drives the indent assessment detail screen and the item edit screen under Robolectric against a
 * running test server. It checks what the screens show, then reads the server's copy back to
 * confirm what was saved. Each test signs in, builds an activity from an Intent and idles the main
 * looper after every click, so responses and list layouts land before the next assertion. The text
 * and click helpers are overloaded for activities, views and dialogs, so a test can reach
 * whichever window holds the widget.
 */
package bd.com.cslsoft.shomoshtee

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.IndentassessmentService
import bd.com.cslsoft.shomoshtee.model.modelclass.ItemInfoItem
import bd.com.cslsoft.shomoshtee.view.activities.EditIndentItemDetailActivity
import bd.com.cslsoft.shomoshtee.view.activities.IndentAssessmentDetailActivity
import bd.com.cslsoft.shomoshtee.view.dialogs.EditTransferQuantityDialog
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Jobs 10 (indent assessment detail) and 11 (edit an indent item). IND-26-002 is approved here;
 * IND-26-001 stays editable and its first item is edited.
 */
@Config(qualifiers = "h1600dp")
class IndentDetailTest : ServerTest() {

    /**
     * Advances the main looper by 500 ms of Robolectric clock time and runs everything posted in
     * that span, so results delivered to the main thread are on screen before the next assertion.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Signs in, then creates, starts and resumes the detail screen with the indent number in the
     * "indent_no" extra, and settles so the loaded detail is drawn before the caller reads it.
     */
    private fun detail(indentNo: String): IndentAssessmentDetailActivity {
        signIn()
        return Robolectric.buildActivity(IndentAssessmentDetailActivity::class.java, Intent().putExtra("indent_no", indentNo))
            .setup().get().also { settle() }
    }

    /**
     * Reads the indent straight from the server through the app's own service, blocking on the
     * first emission, so a test checks what was stored rather than what the screen shows; the !!
     * on token and result make the test fail at once if either is missing.
     */
    private fun onServer(indentNo: String) = ServiceBuilder.buildService(IndentassessmentService::class.java,
        ConnectionString.companyBaseUrl(app)).getIndentAssessmentDetailSummary(prefs.token!!, indentNo).blockingFirst().result!!

    /**
     * Each overload reads the widget as a TextView, which also covers EditText, because Activity,
     * View and Dialog each offer their own findViewById.
     */
    private fun text(v: Activity, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun text(v: Dialog, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * Settles after every click, so whatever the click starts (a request, a dialog, a list
     * refresh) has run before the next line; the Activity and Dialog forms click through their
     * decor view, and the Dialog form fails on !! if the dialog has no window.
     */
    private fun click(v: View, id: Int) = v.findViewById<View>(id).performClick().also { settle() }
    private fun click(v: Activity, id: Int) = click(v.window.decorView, id)
    private fun click(v: Dialog, id: Int) = click(v.window!!.decorView, id)
    /**
     * Returns the nth laid-out child, not the nth adapter item, so it finds only rows inside the
     * visible area; the tall screen qualifier on the class gives room for the rows these tests
     * read.
     */
    private fun row(a: Activity, list: Int, n: Int): View = a.findViewById<RecyclerView>(list).getChildAt(n)

    @Test
    fun detailShowsIndentAndApprovesWithRemarks() {
        val a = detail("IND-26-002")
        assertEquals("IND-26-002", text(a, R.id.txtIndentRefNumber))
        assertEquals("Dhanmondi Residence", text(a, R.id.txtProjectName))
        assertEquals("Submitted", text(a, R.id.txtStatus))
        assertEquals("Nasrin Akter", text(a, R.id.txtApprovedBy))
        assertEquals("Boundary wall", text(a, R.id.txtRemarks))
        assertEquals(2, a.findViewById<RecyclerView>(R.id.recycler_view).childCount)
        val item = row(a, R.id.recycler_view, 0)
        assertEquals("First Class Brick", text(item, R.id.txtItemName))
        // Quantities show the Double's toString and then the unit, so 10000 reads "10000.0 Pcs".
        assertEquals("10000.0 Pcs", text(item, R.id.txtIndentQty))
        assertEquals("Transfer: 4000.0 Pcs", text(item, R.id.txtTransferQty))
        // Each item row holds its own nested list of transfer lines, and the first item has two.
        assertEquals(2, item.findViewById<RecyclerView>(R.id.rv_indentAssesmentDetailItem).childCount)

        a.findViewById<EditText>(R.id.edtRemarks).setText("Checked on site")
        click(a, R.id.btnApprove)
        // Remarks are set before Approve because approval needs them; the confirmation is read
        // from the dialog that shown returns.
        assertEquals("IND-26-002 approved", text(shown(a)!!, R.id.tvMessage))
        // On the server the approved indent has a new status, keeps the typed remarks and is no
        // longer editable.
        val held = onServer("IND-26-002")
        assertEquals("Final Appr. Done", held.indentStatus)
        assertEquals("Checked on site", held.remarks)
        assertFalse(held.isEditable)
        // reopened, it shows the approval's date (today), not the indent's 20/11/2026
        val approved = LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.US))
        // Calling detail again builds a fresh screen, so the date comes from a reload rather than
        // from the screen already open.
        assertEquals(approved, text(detail("IND-26-002"), R.id.txtApprovedDate))
    }

    @Test
    fun approveWithEmptyRemarksShowsEmptyAndSendsNothing() {
        val a = detail("IND-26-001")
        // With blank remarks Approve stops at validation: the field gets an error, no dialog
        // appears, and the server still reports the indent editable.
        click(a, R.id.btnApprove)
        assertEquals("Empty!", a.findViewById<EditText>(R.id.edtRemarks).error)
        assertNull(shown(a))
        assertTrue(onServer("IND-26-001").isEditable)
    }

    @Test
    fun editItemFromDetailAndSave() {
        val d = detail("IND-26-001")
        // Swiping reveals the row's edit action; Robolectric only records the started activity, so
        // the edit screen is built from that recorded intent.
        swipe(row(d, R.id.recycler_view, 0))
        click(row(d, R.id.recycler_view, 0), R.id.llEdit)
        val e = Robolectric.buildActivity(EditIndentItemDetailActivity::class.java, shadowOf(d).nextStartedActivity).setup().get()
        settle()
        assertEquals("Portland Cement 50kg", text(e, R.id.txtIndentItemValue))
        assertEquals("50.0 Bag", text(e, R.id.txtTransferQty))

        click(e, R.id.llEditPurchaseQtyValue)
        val purchase = ShadowDialog.getLatestDialog()
        // The quantity offered for purchase is the indent quantity minus the transfer total: 200 −
        // 50 = 150.
        assertEquals("150.0", text(purchase, R.id.txtRemainingQty))
        purchase.findViewById<EditText>(R.id.edt_purchaseQty).setText("120")
        click(purchase, R.id.doneButton)
        // The purchase quantity is shown as typed, "120", not reformatted as a Double.
        assertEquals("120", text(e, R.id.txtPurchaseQtyValue))

        click(e, R.id.llAddTemplateTask)
        val add = ShadowDialog.getLatestDialog()
        // Done with no quantity is refused with an "Empty" error, and the dialog stays up.
        click(add, R.id.doneButton)
        assertEquals("Empty", add.findViewById<EditText>(R.id.tvTransferQty).error)
        // The source location is chosen in a picker driven on the edit screen; choosing it fills
        // the location field and its stock.
        click(add, R.id.ll_transferFrom)
        pick(e, "Tejgaon Yard")
        assertEquals("Tejgaon Yard", text(add, R.id.et_transferFrom))
        assertEquals("600.0", text(add, R.id.ll_stockQty))
        // Adding 30 moves the transfer total from 50 to 80, and the new line is the second row.
        add.findViewById<EditText>(R.id.tvTransferQty).setText("30")
        click(add, R.id.doneButton)
        assertEquals("Tejgaon Yard", text(row(e, R.id.rvEditIndentItemDetail, 1), R.id.txtIntputFlag))
        assertEquals("80.0 Bag", text(e, R.id.txtTransferQty))

        swipe(row(e, R.id.rvEditIndentItemDetail, 0))
        click(row(e, R.id.rvEditIndentItemDetail, 0), R.id.llEdit)
        val edit = ShadowDialog.getLatestDialog()
        val qty = edit.findViewById<EditText>(R.id.tvTransferQty)
        // Typing 80 is undone at once and the field shows 50.0, the line's current quantity; 20 is
        // then accepted.
        qty.setText("80")
        assertEquals("50.0", qty.text.toString())
        qty.setText("20")
        click(edit, R.id.doneButton)
        // Lowering the first line from 50 to 20 drops the total from 80 to 50, that is 20 + 30.
        assertEquals("Transfer: 20.0 Bag", text(row(e, R.id.rvEditIndentItemDetail, 0), R.id.txtTransferQty))
        assertEquals("50.0 Bag", text(e, R.id.txtTransferQty))

        swipe(row(e, R.id.rvEditIndentItemDetail, 1))
        // Deleting the added line of 30 leaves one line and a total of 20.
        click(row(e, R.id.rvEditIndentItemDetail, 1), R.id.llDelete)
        assertEquals(1, e.findViewById<RecyclerView>(R.id.rvEditIndentItemDetail).childCount)
        assertEquals("20.0 Bag", text(e, R.id.txtTransferQty))
        // the purchase dialog offers what the transfers now leave of the indent's 200
        click(e, R.id.llEditPurchaseQtyValue)
        // 200 − 20 = 180.
        assertEquals("180.0", text(ShadowDialog.getLatestDialog(), R.id.txtRemainingQty))
        // Cancel closes the dialog and keeps the purchase quantity of 120 set earlier, as the
        // server check below confirms.
        click(ShadowDialog.getLatestDialog(), R.id.cancelButton)

        e.findViewById<EditText>(R.id.edtRemarks).setText("Half from the yard")
        // Save sends the purchase quantity, transfers and remarks together; on the server only the
        // CWH line of 20 remains.
        click(e, R.id.btnSave)
        assertEquals("Portland Cement 50kg of IND-26-001 saved", text(shown(e)!!, R.id.tvMessage))
        val held = onServer("IND-26-001").itemInfo!![0]
        assertEquals(120.0, held.purchaseQty!!, 0.0)
        assertEquals(listOf("CWH" to 20.0), held.transferBreakDownInfo!!.map { it.locationShortName to it.transferQty })
        assertEquals("Half from the yard", held.remarks)
    }

    @Test
    fun itemWithNoTransfersOpensWithAnEmptyList() {
        signIn()
        // The JSON holds no transfer list, so the edit screen must open on an item that lacks one
        // and show zero rows; itemCount is read from the adapter, not from laid-out children.
        val item = Gson().fromJson("{\"itemName\":\"Sand\",\"uomName\":\"Cft\",\"indentQty\":5.0,\"transferQty\":0.0}", ItemInfoItem::class.java)
        val e = Robolectric.buildActivity(EditIndentItemDetailActivity::class.java, Intent().putExtra("indent", item)).setup().get()
        assertEquals("Sand", text(e, R.id.txtIndentItemValue))
        assertEquals(0, e.findViewById<RecyclerView>(R.id.rvEditIndentItemDetail).adapter!!.itemCount)
    }

    @Test
    fun transferQuantityCapKeepsUpToTheCurrentQuantity() {
        signIn()
        // The screen is built with no extras, only to host the dialog, which is opened directly
        // with 5.0 and 9.0 as its last two arguments.
        val e = Robolectric.buildActivity(EditIndentItemDetailActivity::class.java).setup().get()
        val dialog = EditTransferQuantityDialog(e, 0, "Item", "CWH", 5.0, 9.0).apply { show() }
        val qty = dialog.findViewById<EditText>(R.id.tvTransferQty)
        qty.setText("5")
        assertEquals("5", qty.text.toString())
        // A lone "." stays in the field, but Done with only "." leaves the dialog open.
        qty.setText(".")
        assertEquals(".", qty.text.toString())
        click(dialog, R.id.doneButton)
        assertTrue(dialog.isShowing)
    }
}
