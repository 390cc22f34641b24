/*
 * Drives TransferRequestDetailsActivity against the server. open() signs in and starts the screen
 * for one request id, item() scrolls the outer list to a row, and breakdown() reads a row of the
 * inner list inside it. Each edit goes through swipe(), the edit or add dialog, the shared pick()
 * and Done. Each change is confirmed by the alert the screen shows, which alert() reads and
 * dismisses. Reopening request 302 then shows that the server kept the edits, the added row, the
 * remarks and the approval.
 */
package bd.com.cslsoft.shomoshtee

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.view.activities.TransferRequestDetailsActivity
import bd.com.cslsoft.shomoshtee.view.dialogs.AddTransferRequestDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.EditTransferRequestDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Job 15: a transfer request's items and breakdowns; edit, add and approve, each sent to the server. */
class TransferRequestDetailTest : ServerTest() {

    private fun open(id: String): TransferRequestDetailsActivity {
        signIn()
        val intent = Intent(app, TransferRequestDetailsActivity::class.java).putExtra("transfer_req_id", id)
        return Robolectric.buildActivity(TransferRequestDetailsActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun TransferRequestDetailsActivity.item(position: Int): View {
        val list = findViewById<RecyclerView>(R.id.rcv_transferDetails)
        // Scrolling first creates the holder for a row beyond the screen;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.breakdown(position: Int): View =
        findViewById<RecyclerView>(R.id.rcv_transferitem).findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The message of the alert the screen shows; Ok closes it. */
    private fun TransferRequestDetailsActivity.alert(): String? {
        idle()
        // If no dialog is shown under FILTER_DIALOG, the screen showed no alert and null is
        // returned.
        val dialog = shown(this) ?: return null
        return dialog.findViewById<TextView>(R.id.tvMessage).text.toString().also {
            dialog.findViewById<View>(R.id.yesButton).performClick()
            idle()
        }
    }

    /** Swipes a breakdown open and taps its Edit. */
    private fun TransferRequestDetailsActivity.edit(item: Int, breakdown: Int): EditTransferRequestDialog {
        val row = item(item).breakdown(breakdown)
        swipe(row)
        row.findViewById<View>(R.id.llEdit).performClick()
        // The edit dialog is a Dialog rather than a fragment, so it is taken as the latest dialog
        // shown.
        return ShadowDialog.getLatestDialog() as EditTransferRequestDialog
    }

    @Test
    fun editAddAndApproveReachTheServer() {
        // 302 is only changed here: its cable row is edited, a brick location added, then it is approved.
        var screen = open("302")
        assertEquals("TR-26-002", screen.findViewById<TextView>(R.id.txtTransferRequestId).text.toString())
        val cable = screen.item(0)
        assertEquals("Copper Cable 2.5rm", cable.text(R.id.txtItemId))
        assertEquals("Tejgaon Yard", cable.breakdown(0).text(R.id.txtToLocation))

        var edit = screen.edit(0, 0)
        val editQty = edit.findViewById<EditText>(R.id.edtTransterQty)
        editQty.setText("250")
        // The typed 250 is replaced by 200.0, so the field caps the quantity.
        assertEquals("200.0", editQty.text.toString())
        editQty.setText("120")
        edit.findViewById<View>(R.id.ll_toLocationDropDown).performClick()
        // pick() expects exactly one CommonSpinnerDialog to be open, so the edit dialog's picker
        // must be the only one.
        pick(screen, "Dhanmondi Site Store")
        assertEquals("Dhanmondi Site Store", edit.findViewById<TextView>(R.id.txtToLocation).text.toString())
        edit.findViewById<View>(R.id.transfer_doneButton).performClick()
        assertEquals("Transfer from Dhanmondi Site Store updated", screen.alert())
        // A second edit of the quantity alone keeps the location picked before.
        edit = screen.edit(0, 0)
        edit.findViewById<EditText>(R.id.edtTransterQty).setText("110")
        edit.findViewById<View>(R.id.transfer_doneButton).performClick()
        assertEquals("Transfer from Dhanmondi Site Store updated", screen.alert())

        // The add dialog's picker, opened after the edit's, still hands its pick to the add dialog.
        screen.item(1).findViewById<View>(R.id.llAddItem).performClick()
        val add = ShadowDialog.getLatestDialog() as AddTransferRequestDialog
        add.findViewById<View>(R.id.ll_toLocationDropDown).performClick()
        pick(screen, "Tejgaon Yard")
        assertEquals("Tejgaon Yard", add.findViewById<TextView>(R.id.txtToLocation).text.toString())
        // Picking a location fills in its stock of 6000.0, which the final check shows as the
        // row's second figure.
        assertEquals("6000.0", add.findViewById<TextView>(R.id.edtStockQty).text.toString())
        val addQty = add.findViewById<EditText>(R.id.txt_transterQty)
        // a decimal point alone, as typing ".5" begins, is left as typed and Done waits for a number
        addQty.setText(".")
        // Done with only a point in the field keeps the dialog showing.
        add.findViewById<View>(R.id.transfer_doneButton).performClick()
        assertTrue(add.isShowing)
        addQty.setText("2000")
        // The typed 2000 is capped to 1500.0, just as 250 was capped to 200.0 in the edit.
        assertEquals("1500.0", addQty.text.toString())
        addQty.setText("700")
        add.findViewById<View>(R.id.transfer_doneButton).performClick()
        assertEquals("Tejgaon Yard added to TR-26-002", screen.alert())

        screen.findViewById<EditText>(R.id.edtRemarks).setText("Send by Friday")
        screen.findViewById<View>(R.id.btnApprove).performClick()
        assertEquals("TR-26-002 approved", screen.alert())

        // A fresh screen reloads from the server, so the checks below read what was saved.
        screen = open("302")
        assertEquals("Dhanmondi Site Store", screen.item(0).breakdown(0).text(R.id.txtToLocation))
        // 110.0 is the second edit's quantity, not the first edit's 120.
        assertEquals("110.0 Meter/ 0.0 Meter", screen.item(0).breakdown(0).text(R.id.txtStockQty))
        assertEquals("700.0 Pcs/ 6000.0 Pcs", screen.item(1).breakdown(0).text(R.id.txtStockQty))
        // The saved remark is shown inside angle brackets.
        assertEquals("<Send by Friday>", screen.findViewById<TextView>(R.id.txtRemark).text.toString())
        // Once the request is approved, the approve button is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnApprove).visibility)
    }

    @Test
    fun approveWithEmptyRemarksSendsNothing() {
        val screen = open("301")
        screen.findViewById<View>(R.id.btnApprove).performClick()
        // Blank remarks put an error on the field, and no alert follows.
        assertEquals("Empty", screen.findViewById<EditText>(R.id.edtRemarks).error)
        assertNull(screen.alert())
    }
}
