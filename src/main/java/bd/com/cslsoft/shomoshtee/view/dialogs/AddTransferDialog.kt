/*
 * Collects a transfer quantity from a chosen location for one item and passes the result to an
 * OnDropDownForTransferFromLocation listener. The host activity acts as that listener. A tap on
 * the from-location row asks it to open a picker. It is then expected to call setOrderCostHead and
 * setItemStockQty to fill in the location and the stock. Done sends the location, typed quantity
 * and stock back, and cancel only closes the dialog.
 */
package bd.com.cslsoft.shomoshtee.view.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import bd.com.cslsoft.shomoshtee.R
import kotlinx.android.synthetic.main.dialog_add_transfer.*

class AddTransferDialog(activity: AppCompatActivity, itemName: String) : Dialog(activity) {

    private val TAG = AddTransferDialog::class.java.name

    // These stay empty strings until setOrderCostHead runs, so pressing done before a location is
    // picked sends an empty id and name.
    private var mLocationId: String? = ""
    private var mLocationName: String? = ""
    private var mItemName: String = ""
    private var mCostHeadId: String = ""
    private var mItemStockQty: Double = 0.0
    private var mClickListener: OnDropDownForTransferFromLocation? = null


    init {
        Log.d(TAG, "Init")
        mItemName = itemName
        // The activity must implement the interface, because casting an activity that does not
        // throws ClassCastException when the dialog is built; setListener can replace it later.
        this.mClickListener = activity as OnDropDownForTransferFromLocation?

    }

    fun setListener(listener: OnDropDownForTransferFromLocation) {
        mClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_add_transfer)

        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        cancelButton.setOnClickListener { onBackPressed() }
        doneButton.setOnClickListener { onBackPressed() }



        ll_transferFrom.setOnClickListener {
            Log.d(TAG, "onClickDropDownTradfnsferTo")

            mClickListener?.onClickDropDownTransferFromLocation()
            // The quantity field is enabled as soon as the picker is requested, whether or not a
            // location comes back.
            tvTransferQty.isEnabled = true


        }

        doneButton.setOnClickListener {
            Log.d(TAG, "doneButton")

            val transferQty = tvTransferQty.text.toString()

            // Only emptiness is checked here. For "12.5" the dialog closes first, then the
            // listener gets 12.5 along with the stored location and stock.
            if (transferQty.isNotEmpty()) {
                dismiss()

                mClickListener?.onClickAddUpdateTransferLocation(
                    mLocationId,
                    mLocationName,
                    transferQty.toDouble(),
                    mItemStockQty
                )
            } else {
                this.tvTransferQty.error = "Empty"
            }

        }

        cancelButton.setOnClickListener {
            Log.d(TAG, "cancelButton")
            dismiss()
        }
        et_transferItem.setText(mItemName)
    }

    // It writes to views set up in onCreate, so call it only while the dialog is shown; a null
    // name shows as the text null.
    fun setOrderCostHead(locationName: String?, locationId: String?) {
        Log.d(TAG, "setOrderCostHead $locationName ,$locationId ")
        mLocationId = locationId
        mLocationName = locationName
        et_transferFrom.setText("$locationName")
    }

    fun setItemStockQty(itemStockQty: Double?) {
        Log.d(TAG, "setItemStockQty $itemStockQty")
        // A null quantity throws here because of !!.
        mItemStockQty = itemStockQty!!
        ll_stockQty.setText(itemStockQty.toString())
    }


    interface OnDropDownForTransferFromLocation {
        fun onClickDropDownTransferFromLocation()
        fun onClickAddUpdateTransferLocation(
            locationId: String?,
            locationName: String?,
            transferQty: Double,
            stockQty: Double
        )

    }


}
