/*
 * Lets the user request a transfer of one item, identified to the caller by its row position, up
 * to a fixed available quantity. The constructor's transferQty is shown as the available amount,
 * pre-fills the quantity field and is the upper bound the text watcher enforces. The destination
 * location comes back in two steps. A tap on the location row calls OnDropDownForAddTransfer on
 * the listener, which is expected to answer with setTransfer. Done reports the position, location,
 * unit text, quantity and stock through onClickAddTransferItem.
 */
package bd.com.cslsoft.shomoshtee.view.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import bd.com.cslsoft.shomoshtee.R
import kotlinx.android.synthetic.main.dialog_add_transfer_request.*

class AddTransferRequestDialog(
    activity: AppCompatActivity, var position: Int, val itemId: String,
    val itemName: String,
    val uomName: String,
    val transferQty: Double
) : Dialog(activity), TextWatcher {

    private val TAG = AddTransferRequestDialog::class.java.name
    private var mCostHeadId: String = "0"
    private var mLocationId: String? = ""
    private var mLocationName: String? = ""
    // Stays 0.0 until setItemStockQty runs and is sent unchanged as stockQty on done.
    private var mItemStockQty: Double = 0.0
    private var mClickListener: OnDropDownForTransfer? = null

    init {
        Log.d(TAG, "Init")
        // The activity must implement OnDropDownForTransfer, because the cast throws
        // ClassCastException otherwise; setListener can replace it afterwards.
        this.mClickListener = activity as OnDropDownForTransfer?

    }

    fun setListener(listener: OnDropDownForTransfer) {
        mClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_add_transfer_request)

        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        txtItemId.setText(itemName)

        edtUomName.setText(uomName)

        txt_availableForTransfer.setText(transferQty.toString())

        txt_transterQty.setText(transferQty.toString())
        // The watcher is attached after the field is pre-filled, so that first setText does not go
        // through the limit check.
        txt_transterQty.addTextChangedListener(this)


        // This cancels the dialog the same way the back key does, and no listener method is
        // called.
        cancel_Button.setOnClickListener { onBackPressed() }
        ll_toLocationDropDown.setOnClickListener {
            Log.d(TAG, "onClickDropDownTradfnsferTo")
            mClickListener?.OnDropDownForAddTransfer()
        }

        // Empty text, or text that is no number, does nothing and the dialog stays open. position
        // is passed back unchanged so the caller can tell which row the transfer belongs to.
        transfer_doneButton.setOnClickListener {
            Log.d(TAG, "doneButton")

            // This local string shadows the constructor's transferQty only inside this listener.
            val transferQty = txt_transterQty.text.toString()

            if (transferQty.toDoubleOrNull() != null) {
                dismiss()


                mClickListener?.onClickAddTransferItem(
                    position,
                    mLocationId,
                    mLocationName,
                    edtUomName.text.toString(),
                    transferQty.toDouble(),

                    mItemStockQty
                )
            }

        }


    }

    // The id is kept both in the field and as the view's tag. The method touches views created in
    // onCreate, so call it only while the dialog is shown.
    fun setTransfer(locationName: String?, locationId: String?) {
        Log.d(TAG, "setOrderCostHead $locationName ,$locationId ")
        mLocationId = locationId
        mLocationName = locationName
        txtToLocation.setText(locationName)
        txtToLocation.tag = locationId
    }

    fun setItemStockQty(itemStockQty: Double?) {
        Log.d(TAG, "setItemStockQty $itemStockQty")
        // A null quantity throws here because of !!.
        mItemStockQty = itemStockQty!!
        edtStockQty.setText(itemStockQty.toString())
    }

    // Prevents re-entry while the quantity field is being reset below
    private var isEditing: Boolean = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {



    }

    // With transferQty 10, typing "8" or "10" is kept, while typing "15" resets the field to
    // "10.0" and shows a toast. The setText call fires this method again, and the inner call sees
    // isEditing true and does nothing.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.isNullOrEmpty()&& !isEditing) {
            isEditing = true
            val addTransferQty=s.toString().toDoubleOrNull()

            // Text that does not parse yet, such as "." or "-", is left as typed.
            if (addTransferQty == null || addTransferQty <= transferQty ) {

            } else {

                findViewById<EditText>(R.id.txt_transterQty).setText(transferQty.toString())
                Toast.makeText(context, "Transter Qty is not grater than $transferQty", Toast.LENGTH_SHORT).show()
            }
        }
        // This runs on every call, including the nested one, so the guard is clear again once the
        // reset finishes.
        isEditing = false
    }

    override fun afterTextChanged(s: Editable?) {

    }


    interface OnDropDownForTransfer {
        fun OnDropDownForAddTransfer()
        fun onClickAddTransferItem(position:Int,locationId: String?,
                                   locationName: String?, uomName: String ,transferQty: Double, stockQty: Double
        )

    }


}
