/*
 * Tests the purchase order detail screen against the test server: the header and item list for a
 * PO id, changing the supplier, editing an item through pickers, and approving with remarks. It
 * then reads the PO back from the server. open signs in, builds the screen with the "po_id" extra
 * and runs one frame; answer idles and reads the newest AlertDialog fragment the screen added. The
 * second test checks that approving with blank remarks sends nothing.
 */
package bd.com.cslsoft.shomoshtee

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.PurchaseOrderService
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderDetailsResult
import bd.com.cslsoft.shomoshtee.view.activities.PurchaseOrderDetailsActivity
import bd.com.cslsoft.shomoshtee.view.dialogs.AlertDialog
import com.chauthai.swipereveallayout.SwipeRevealLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 13: the purchase order detail screen (PO-26-002 is changed and approved; PO-26-001 is not). */
@Config(qualifiers = "h760dp")
class PurchaseOrderDetailTest : ServerTest() {

    /**
     * Set by open, so every test calls open before text, answer or held.
     */
    private lateinit var screen: PurchaseOrderDetailsActivity

    private fun open(poId: String) {
        signIn()
        screen = Robolectric.buildActivity(PurchaseOrderDetailsActivity::class.java,
            Intent(app, PurchaseOrderDetailsActivity::class.java).putExtra("po_id", poId)).setup().get()
        frame()
    }

    /** Runs the main looper through a frame, so lists and dialogs lay out their rows. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * Fetches the PO by id through the app's own service and blocks for the first answer, to check
     * what the server stored.
     */
    private fun held(poId: String): PurchaseOrderDetailsResult =
        ServiceBuilder.buildService(PurchaseOrderService::class.java, ConnectionString.companyBaseUrl(app))
            .getPurchaseOrderDetailSummary(prefs.token!!, poId).blockingFirst().result!!

    /** The message of the answer dialog the screen shows last. */
    private fun answer(): String {
        idle()
        // last() takes the most recently added answer and throws if the screen added none.
        val alert = screen.supportFragmentManager.fragments.filterIsInstance<AlertDialog>().last()
        return alert.dialog!!.findViewById<TextView>(R.id.tvMessage).text.toString()
    }

    @Test
    fun headerItemsSupplierItemEditAndApprove() {
        open("202")
        assertEquals("PO-26-002", text(R.id.txtPoNumber))
        assertEquals("Bashundhara Steel", text(R.id.txtSupplierName))
        assertEquals("Submitted", text(R.id.txtStatus))
        // The amount is shown after the taka sign with two decimals.
        assertEquals("৳ 736500.00", text(R.id.txtPoAmount))
        assertEquals("15 Feb, 2031", text(R.id.txtDeliveryDate))
        val items = screen.findViewById<RecyclerView>(R.id.rcv_purchaseOrderDetails)
        // itemCount comes from the adapter, so it counts items even when rows are not laid out.
        assertEquals(2, items.adapter!!.itemCount)
        val row = items.getChildAt(0)
        assertEquals("MS Rod 12mm", row.findViewById<TextView>(R.id.txtItemName).text)
        assertEquals("5.0 Ton", row.findViewById<TextView>(R.id.txtItemQty).text)

        // change the supplier through its dialog and the supplier picker
        screen.findViewById<View>(R.id.img_deadline_edit).performClick()
        val supplierDialog = ShadowDialog.getLatestDialog()
        supplierDialog.findViewById<View>(R.id.ll_supplier).performClick()
        // The picker and field show the supplier's short name, while the answer and the server use
        // the full name.
        pick(screen, "ABR")
        assertEquals("ABR", supplierDialog.findViewById<EditText>(R.id.txtSupplier).text.toString())
        supplierDialog.findViewById<View>(R.id.supplierDoneButton).performClick()
        assertEquals("ABR", text(R.id.txtSupplierName))
        assertEquals("Supplier of PO-26-002 changed to Akij Bricks", answer())

        // swipe the first item open, tap its edit, and change each field
        swipe(row)
        assertTrue(row.findViewById<SwipeRevealLayout>(R.id.swipelayout).isOpened)
        row.findViewById<View>(R.id.llEdit).performClick()
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<View>(R.id.ll_item_group).performClick()
        pick(screen, "Electrical Cable")
        edit.findViewById<View>(R.id.ll_item).performClick()
        pick(screen, "Copper Cable 4rm")
        edit.findViewById<View>(R.id.ll_uom).performClick()
        pick(screen, "Kg")
        edit.findViewById<View>(R.id.ll_currency).performClick()
        pick(screen, "US Dollar")
        edit.findViewById<EditText>(R.id.edtQty).setText("7")
        edit.findViewById<EditText>(R.id.edtRate).setText("100")
        assertEquals("Electrical Cable", edit.findViewById<TextView>(R.id.txtItemGroup).text)
        // The amount follows the typed fields: 7 × 100 = 700.0.
        assertEquals("700.0", edit.findViewById<TextView>(R.id.txtAmount).text)
        edit.findViewById<View>(R.id.doneButton).performClick()
        // Done saves the item, and the first row then shows the new item.
        assertEquals("Copper Cable 4rm of PO-26-002 updated", answer())
        assertEquals("Copper Cable 4rm", items.getChildAt(0).findViewById<TextView>(R.id.txtItemName).text)

        // approve with remarks
        screen.findViewById<EditText>(R.id.edtRemarks).setText("Checked rates")
        screen.findViewById<View>(R.id.btnApprove).performClick()
        assertEquals("PO-26-002 approved", answer())

        val po = held("202")
        assertEquals("Akij Bricks", po.supplierName)
        val item = po.poItemInfo[0]
        // The server's first item carries the picked item's id, unit and currency code with the
        // typed quantity and rate.
        assertEquals(listOf("I8", "Kg", "USD", 7.0, 100.0), listOf(item.itemId, item.uomName, item.currencyCode, item.itemQty, item.itemRate))
        // Approval moves the status on, stores the remarks and leaves the PO no longer editable.
        assertEquals(listOf("Final Appr. Done", "Checked rates", false), listOf(po.status, po.remarks, po.isEditable))
    }

    @Test
    fun approveWithEmptyRemarksSendsNothing() {
        open("201")
        // PO 201 with blank remarks: the field error is "Empty", no AlertDialog fragment is added,
        // and the server still has it submitted and editable.
        screen.findViewById<View>(R.id.btnApprove).performClick()
        idle()
        assertEquals("Empty", screen.findViewById<EditText>(R.id.edtRemarks).error)
        assertTrue(screen.supportFragmentManager.fragments.none { it is AlertDialog })
        assertEquals(listOf("Submitted", true), held("201").let { listOf(it.status, it.isEditable) })
    }
}
