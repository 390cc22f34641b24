/*
 * Adapts a list of transfer-request detail items into TransferRequestDetailViewHolder rows, one
 * per item, handing each holder the shared click listener, ViewBinderHelper and edit flag.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestDetailsItem

import com.chauthai.swipereveallayout.ViewBinderHelper

class TransferRequestItemAdapter(val transferRequestDetailsItem: List<TransferRequestDetailsItem>, val mOnClickListener: OnEditItemClickListenerForTransferDetails,val viewBinderHelper: ViewBinderHelper, var isEditable:Boolean): RecyclerView.Adapter<TransferRequestDetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferRequestDetailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.transfer_request_details_item,parent,false)
        // isEditable is copied into each holder at creation, so changing it later affects only
        // holders created afterwards.
        return TransferRequestDetailViewHolder(view, mOnClickListener,viewBinderHelper,isEditable)
    }

    override fun getItemCount(): Int {
       return transferRequestDetailsItem.size
    }

    override fun onBindViewHolder(holder: TransferRequestDetailViewHolder, position: Int) {
        // The list is fixed at construction; this adapter has no method to replace it.
        holder.bind(transferRequestDetailsItem[position])
    }

}
