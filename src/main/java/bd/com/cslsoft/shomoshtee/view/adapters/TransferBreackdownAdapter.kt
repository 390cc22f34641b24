/*
 * Shows the breakdown entries of one transfer item as swipeable rows. Each holder is created with
 * the item name, id, edit listener and editable flag, while ViewBinderHelper tracks each row's
 * swipe state by its transferLocationBreakDownID.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferBreakDownInfo

import com.chauthai.swipereveallayout.ViewBinderHelper

class TransferBreackdownAdapter (val transferBreakdownItem : List<TransferBreakDownInfo>, var itemName : String, var itemId : String,
                                 val editOnClickListener : OnEditItemClickListenerForTransferDetails,
                                 private var viewBinderHelper : ViewBinderHelper, var isEditable: Boolean) :
    RecyclerView.Adapter<EditTransferItemAdapterViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditTransferItemAdapterViewHolder {
        // These values are passed only when a holder is created, so later changes to itemName,
        // itemId or isEditable reach only holders made afterwards.
        return EditTransferItemAdapterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.edit_transfer_item,parent,false),
            itemName,itemId,editOnClickListener,isEditable
        )
    }

    override fun getItemCount(): Int {
        return transferBreakdownItem.size
    }

    override fun onBindViewHolder(holder: EditTransferItemAdapterViewHolder, position: Int) {
        val transferBreakDownInfo = transferBreakdownItem[position]
        // Each bind allows one open row at a time, ties the swipe layout to the entry's id and
        // then closes it. As a result, a recycled row is shown closed.
        viewBinderHelper.setOpenOnlyOne(true)
        viewBinderHelper.bind(holder.swipelayout, transferBreakDownInfo.transferLocationBreakDownID)
        viewBinderHelper.closeLayout(transferBreakDownInfo.transferLocationBreakDownID)

        holder.bind(transferBreakdownItem[position])
    }
}
