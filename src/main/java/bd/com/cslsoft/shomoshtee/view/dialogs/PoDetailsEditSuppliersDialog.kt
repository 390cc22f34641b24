/*
 * Shows a dialog for changing the supplier of a purchase order, with the supplier name in the text
 * field and its code in the field's tag. Tapping the supplier row asks the listener to offer a
 * choice, and the result is expected back through setSupplier. Done sends the field's name and tag
 * to the listener and closes the dialog.
 */
package bd.com.cslsoft.shomoshtee.view.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import bd.com.cslsoft.shomoshtee.R

class PoDetailsEditSuppliersDialog(
    activity: AppCompatActivity,
    val supplierName: String,
    val supplierCode: String
) : Dialog(activity) {
    private val TAG = PoDetailsEditSuppliersDialog::class.java.name
    private var mClickListeners: OnDropDownForPoEditSupplier? = null

    init {
        Log.d(TAG, "Init")
        // The host activity must implement OnDropDownForPoEditSupplier, or building the dialog
        // throws ClassCastException.
        mClickListeners = activity as OnDropDownForPoEditSupplier
    }

    interface OnDropDownForPoEditSupplier {
        fun onClickSupplierDropdown()
        fun onClckSupplierDone(supplierName: String?, supplierId: String?)
    }

    /**
     * Routes drop-down and Done events to this listener instead of the activity.
     */
    fun setListener(listener: OnDropDownForPoEditSupplier) {
        this.mClickListeners = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.edit_supplier_dialog)
        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        findViewById<EditText>(R.id.txtSupplier).setText(supplierName)
        // The code is stored as the tag and later reported as the supplier id.
        findViewById<EditText>(R.id.txtSupplier).tag = supplierCode

        findViewById<Button>(R.id.cancelButtonForPoSupplier).setOnClickListener {
            this@PoDetailsEditSuppliersDialog.onBackPressed()
        }

        // Only notifies the listener; the chosen supplier arrives through setSupplier.
        findViewById<LinearLayout>(R.id.ll_supplier).setOnClickListener {
            mClickListeners?.onClickSupplierDropdown()
        }

        // Setting a click listener on the same button again replaces the earlier one, so cancel
        // calls dismiss.
        findViewById<Button>(R.id.cancelButtonForPoSupplier).setOnClickListener {
            this@PoDetailsEditSuppliersDialog.dismiss()
        }

        findViewById<Button>(R.id.supplierDoneButton).setOnClickListener {
            // A null tag from setSupplier would be passed on as the text "null".
            mClickListeners?.onClckSupplierDone(
                findViewById<EditText>(R.id.txtSupplier).text.toString(),
                findViewById<EditText>(R.id.txtSupplier).tag.toString()
            )
            this@PoDetailsEditSuppliersDialog.dismiss()


        }

    }

    /**
     * Changes both the shown name and the id tag; it needs the content view from onCreate, so it
     * is meant for a created dialog.
     */
    fun setSupplier(supplierName: String?, supplierId: String?) {
        Log.d(TAG, "setItem " + supplierName + " ," + supplierId + " ")
        findViewById<EditText>(R.id.txtSupplier).setText(supplierName)
        findViewById<EditText>(R.id.txtSupplier).tag = supplierId
    }
}
