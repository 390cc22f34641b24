package bd.com.cslsoft.shomoshtee.view.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import bd.com.cslsoft.shomoshtee.R

/**
 * Edits an indent item's purchase quantity. It shows the item and the quantity left after
 * transfers, and reports the entered quantity through OnClickDropDownPurchaseQntyDone.
 */
class EditPurchaseQuantityDialog(
    activity: AppCompatActivity, val itemName: String,
    val transferQnty: Double?, val purchaseQty: Double?
) : Dialog(activity) {
    private val TAG = EditPurchaseQuantityDialog::class.java.name
    private var mClickListener: OnClickDropDownPurchaseQntyDone? = null

    init {
        Log.d(TAG, "Init")
        // Throws ClassCastException if the activity does not implement
        // OnClickDropDownPurchaseQntyDone.
        mClickListener = activity as OnClickDropDownPurchaseQntyDone
    }

    interface OnClickDropDownPurchaseQntyDone {
        fun onClickDropDownPurchaseQntyDone(purchaseQnty: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_edit_purchase_quantity)
        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        findViewById<TextView>(R.id.txtPurchaseItem).text = itemName
        // A null quantity leaves its field empty.
        findViewById<TextView>(R.id.txtRemainingQty).text = transferQnty?.toString()
        findViewById<EditText>(R.id.edt_purchaseQty).setText(purchaseQty?.toString())

        findViewById<Button>(R.id.cancelButton).setOnClickListener {
            this@EditPurchaseQuantityDialog.dismiss()
        }

        // Text that does not parse as a number leaves the dialog open and sends nothing.
        findViewById<Button>(R.id.doneButton).setOnClickListener {
            val purchaseQnty = findViewById<EditText>(R.id.edt_purchaseQty).text.toString()
            if (purchaseQnty.toDoubleOrNull() != null) {
                mClickListener?.onClickDropDownPurchaseQntyDone(purchaseQnty)
                this@EditPurchaseQuantityDialog.dismiss()
            }
        }
    }
}
