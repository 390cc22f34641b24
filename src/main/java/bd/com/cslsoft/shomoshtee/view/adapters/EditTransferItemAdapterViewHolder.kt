/*
 * Shows one transfer destination row with its transfer and stock quantities and its received
 * status and quantity, and shows an edit action only when the holder was built as editable. Item
 * name, id and the editable flag are fixed per holder at construction, so every entry this holder
 * binds shares them. Taps on the edit area send the adapter position plus that stored name and id
 * to the OnEditItemClickListenerForTransferDetails.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferBreakDownInfo
import bd.com.cslsoft.shomoshtee.services.TimerService
import com.chauthai.swipereveallayout.SwipeRevealLayout

class EditTransferItemAdapterViewHolder(itemView: View, itemName: String, itemId: String, val editOnClickListener:
OnEditItemClickListenerForTransferDetails, isEditable:Boolean) : RecyclerView.ViewHolder(itemView) {

    private val txtToLocation: TextView = itemView.findViewById(R.id.txtToLocation)
    private val txtStockQty: TextView = itemView.findViewById(R.id.txtStockQty)
    private val txtReceivedStatus: TextView = itemView.findViewById(R.id.txtReceivedStatus)
    private val txtReceivedQty: TextView = itemView.findViewById(R.id.txtReceivedQty)
    private val llEdit: LinearLayout = itemView.findViewById(R.id.llEdit)
    val swipelayout: SwipeRevealLayout = itemView.findViewById(R.id.swipelayout)

    /**
     * These start empty or false and are overwritten in init from the constructor arguments, so
     * bind always sees the passed values.
     */
    var mItemName = ""
    var mItemId =  ""
    var mIsEditable =  false

    init {
        mItemName = itemName
        mItemId = itemId
        mIsEditable = isEditable
    }

    fun bind(transferBreakdownItem: TransferBreakDownInfo) {
        val stockQty = transferBreakdownItem.stockQty.toString() + " " + transferBreakdownItem.uomName
        val transferQty =  transferBreakdownItem.transferQty.toString() + " " + transferBreakdownItem.uomName
        // For example, transfer 3, stock 10 and uom "pcs" give "3 pcs/ 10 pcs".
        val qty = "$transferQty/ $stockQty"

        txtToLocation.text = transferBreakdownItem.transferLocationName
        txtStockQty.text = qty
        txtReceivedStatus.text = "Rcv. Status:" + transferBreakdownItem.receivedStatus
        txtReceivedQty.text = "Rcv. Qty:" + transferBreakdownItem.receivedQty

        Log.d(TimerService.TAG,"mIsEditableTransfer "+mIsEditable)

        // Visibility is set both ways, because a recycled view may still hold the other state.
        if (mIsEditable){
            llEdit.visibility = View.VISIBLE
        } else {
            llEdit.visibility = View.GONE
        }

        // The listener gets the holder's mItemName and mItemId, not values from
        // transferBreakdownItem.
        llEdit.setOnClickListener {
            editOnClickListener.onClickEditListener(adapterPosition,mItemName, mItemId)
        }

    }


}
