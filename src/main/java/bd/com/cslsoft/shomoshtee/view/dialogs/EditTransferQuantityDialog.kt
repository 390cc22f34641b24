/*
 * Shows a dialog for editing the quantity of one transfer row, prefilled with the item, the source
 * location, the current transfer quantity and the stock. The quantity field is checked as the user
 * types: a value above the starting transfer quantity is put back to that quantity and a toast is
 * shown. Done parses the field and passes the row position and the new quantity to the listener,
 * which is the host activity unless setListener replaced it, then closes the dialog. Cancel closes
 * it through back handling without calling the listener.
 */
package bd.com.cslsoft.shomoshtee.view.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import bd.com.cslsoft.shomoshtee.R

class EditTransferQuantityDialog(
    activity: AppCompatActivity, var position: Int, val itemName: String,
    val transferLocationName: String, val transferQty: Double, val stockQty: Double
) : Dialog(activity), TextWatcher {
    private val TAG = EditTransferQuantityDialog::class.java.name
    private var mClickListener: OnDropDownForDoneButton? = null
    /**
     * Set while onTextChanged is rewriting the field, so the text change that this rewrite causes
     * is not checked again.
     */
    private var isEditing: Boolean = false

    init {
        Log.d(TAG, "Init")
        // The host activity must implement OnDropDownForDoneButton, or this cast throws
        // ClassCastException when the dialog is built.
        mClickListener = activity as OnDropDownForDoneButton
    }

    interface OnDropDownForDoneButton {
        fun onEditTransferLocation(position: Int, transferQty: Double)
    }

    /**
     * Replaces the activity set in init, so later Done results go to this listener instead.
     */
    fun setListener(listener: OnDropDownForDoneButton) {
        this.mClickListener = listener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_edit_transfer_quantity)
        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        findViewById<EditText>(R.id.et_transferItem).setText(itemName)
        findViewById<EditText>(R.id.et_transferFrom).setText(transferLocationName)
        // The same transferQty is also the upper limit that onTextChanged enforces.
        findViewById<EditText>(R.id.tvTransferQty).setText(transferQty.toString())
        findViewById<EditText>(R.id.edt_stockQty).setText(stockQty.toString())
        findViewById<EditText>(R.id.tvTransferQty).addTextChangedListener(this)

        findViewById<Button>(R.id.cancelButton).setOnClickListener {
            this@EditTransferQuantityDialog.onBackPressed()
        }

        findViewById<Button>(R.id.doneButton).setOnClickListener {
            // This local value shadows the constructor's transferQty only inside this click
            // handler.
            val transferQty = findViewById<EditText>(R.id.tvTransferQty).text.toString()
            val enteredQty = transferQty.toDoubleOrNull()
            // Text that does not parse as a Double, such as "1.2.3", leaves the dialog open with
            // no message.
            if (transferQty.isNotEmpty() && enteredQty != null) {
                mClickListener?.onEditTransferLocation(position, enteredQty)
                this@EditTransferQuantityDialog.dismiss()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Example: with transferQty 5.0, typing "7" gives 7.0, which fails the limit, so the field
     * becomes "5.0" and a toast appears; "4.5" is left as it is.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.isNullOrEmpty()) {
            // the guard keeps the reset below from re-entering this check
            if (!isEditing) {
                isEditing = true
                val enteredQty = s.toString().toDoubleOrNull()
                // The comparison is negated, so a parsed NaN also counts as over the limit and is
                // reset.
                if (enteredQty != null && !(enteredQty <= transferQty)) {
                    findViewById<EditText>(R.id.tvTransferQty).setText(transferQty.toString())
                    Toast.makeText(
                        context,
                        "Transter Qty is not grater than " + transferQty,
                        Toast.LENGTH_SHORT
                    ).show();
                }

            }
        }
        // Cleared on every call, including calls for empty text, so the next user edit is checked.
        isEditing = false
    }

}
