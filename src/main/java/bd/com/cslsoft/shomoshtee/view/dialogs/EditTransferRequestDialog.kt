/*
 * Shows a dialog for editing one transfer request row: the item, its unit, the destination
 * location, the stock, the quantity available for transfer and the quantity to transfer. Ids
 * travel in the tags of the item and location fields, while the fields show the names. Tapping the
 * location row asks the listener to offer a choice, and the listener is expected to send the pick
 * back through setTransferto. Typing a quantity above the available amount resets it to that
 * amount. Done closes the dialog and passes the row position, the ids, the location name and the
 * parsed quantity to the listener.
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
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import bd.com.cslsoft.shomoshtee.R

class EditTransferRequestDialog(
    activity: AppCompatActivity, var position: Int, val itemName: String, val itemId: String,
    var transferLocationName: String, var transferLocationID: String, val uomName: String,
    val transferQty: Double, val stockQty: Double
) : Dialog(activity), TextWatcher {
    private val TAG = EditTransferRequestDialog::class.java.name
    private var mClickListener: OnDropDownForTransferTo? = null
    /**
     * True only while onTextChanged is replacing the quantity text, so the change it triggers
     * itself is skipped.
     */
    private var isEditing: Boolean = false

    init {
        Log.d(TAG, "Init")
        // The host activity must implement OnDropDownForTransferTo; otherwise this cast throws
        // ClassCastException.
        mClickListener = activity as OnDropDownForTransferTo
    }

    interface OnDropDownForTransferTo {
        fun onClickDropDownEditTransferTo()
        fun onClickEditTransferQtyDone(
            position: Int,
            itemId: String,
            locationId: String?,
            locationName: String?,
            transferQty: Double
        )
    }

    /**
     * Overrides the activity from init as the receiver of drop-down and Done events.
     */
    fun setListener(listener: OnDropDownForTransferTo) {
        this.mClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.edit_transfer_request_item_dialog)
        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        findViewById<EditText>(R.id.txtItemId).setText(itemName)
        // The item id is kept as the view tag and read back when Done is pressed.
        findViewById<EditText>(R.id.txtItemId).tag = itemId
        findViewById<EditText>(R.id.edtUomName).setText(uomName)
        findViewById<EditText>(R.id.txtToLocation).setText(transferLocationName)
        // The location id lives in the tag so that setTransferto can update the id and the shown
        // name together.
        findViewById<EditText>(R.id.txtToLocation).tag = transferLocationID
        findViewById<EditText>(R.id.edtStockQty).setText(stockQty.toString())//stock Qty
        // transferQty fills both the available field and the editable quantity field, and it is
        // also the limit checked in onTextChanged.
        findViewById<EditText>(R.id.txt_availableForTransfer).setText(
            transferQty.toString()
        )//available for transfer Qty
        findViewById<EditText>(R.id.edtTransterQty).setText(transferQty.toString())
        findViewById<EditText>(R.id.edtTransterQty).addTextChangedListener(this)

        // Only forwards the tap; the new location arrives later through setTransferto.
        findViewById<LinearLayout>(R.id.ll_toLocationDropDown).setOnClickListener {
            mClickListener?.onClickDropDownEditTransferTo()
        }

        findViewById<Button>(R.id.cancelButton).setOnClickListener {
            this@EditTransferRequestDialog.onBackPressed()
        }

        findViewById<Button>(R.id.transfer_doneButton).setOnClickListener {
            Log.d(TAG, "doneButton")
            val chkTransferQty = findViewById<EditText>(R.id.edtTransterQty).text.toString()
            val enteredQty = chkTransferQty.toDoubleOrNull()
            // Input that is not a number, for example "abc", keeps the dialog open and the
            // listener is not called.
            if (chkTransferQty.isNotEmpty() && enteredQty != null) {
                // The dialog is dismissed before the listener call, and the values below are then
                // read from its views.
                this@EditTransferRequestDialog.dismiss()
                mClickListener?.onClickEditTransferQtyDone(
                    position,
                    findViewById<EditText>(R.id.txtItemId).tag.toString(),
                    findViewById<EditText>(R.id.txtToLocation).tag.toString(),
                    findViewById<EditText>(R.id.txtToLocation).text.toString(),
                    enteredQty
                )
            }

        }
    }

    /**
     * Looks up the views in the content view set in onCreate, so it is meant for a dialog that has
     * already been created.
     */
    fun setTransferto(locationName: String?, locationId: String?) {
        Log.d(TAG, "setOrderCostHead " + locationName + " ," + locationId + " ")
        findViewById<EditText>(R.id.txtToLocation).setText(locationName)
        findViewById<EditText>(R.id.txtToLocation).tag = locationId
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.isNullOrEmpty()) {
            // the guard keeps the reset below from re-entering this check
            if (!isEditing) {
                isEditing = true
                val enteredQty = s.toString().toDoubleOrNull()
                // Example: with transferQty 10.0, entering "12" resets the field to "10.0" and
                // shows the toast; because the test is negated, NaN is reset as well.
                if (enteredQty != null && !(enteredQty <= transferQty)) {
                    findViewById<EditText>(R.id.edtTransterQty).setText(transferQty.toString())
                    Toast.makeText(
                        context,
                        "Transter Qty is not grater than " + transferQty,
                        Toast.LENGTH_SHORT
                    ).show();
                }

            }
        }
        // Reset on each call, even for empty text, so the user's next edit is checked again.
        isEditing = false
    }
}
