/*
 * Binds one requested item: its name, a nested vertical list of its per-location breakdown, and an
 * add control. Each bind builds a new layout manager and a new TransferBreackdownAdapter over a
 * mutable copy of the item's breakdown list. It passes the shared ViewBinderHelper, the click
 * listener and the edit flag down to that adapter.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferBreakDownInfo
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestDetailsItem

import com.chauthai.swipereveallayout.ViewBinderHelper

class TransferRequestDetailViewHolder(itemView: View, val mOnClickListener: OnEditItemClickListenerForTransferDetails,val viewBinderHelper: ViewBinderHelper,var mIsEditable:Boolean): RecyclerView.ViewHolder(itemView) {
    private val txtItemId = itemView.findViewById<TextView>(R.id.txtItemId)
    val rcv_transferitem = itemView.findViewById<RecyclerView>(R.id.rcv_transferitem)
    private val llAddItem = itemView.findViewById<LinearLayout>(R.id.llAddItem)


    fun bind(transferRequestDetailsItem : TransferRequestDetailsItem){
        txtItemId.text = transferRequestDetailsItem.itemName
        rcv_transferitem.setHasFixedSize(false)
        rcv_transferitem.layoutManager = LinearLayoutManager(rcv_transferitem.context)
        // The copy gives the nested adapter its own mutable list, separate from the model's.
        val mTransferBreakDownInfoList = (transferRequestDetailsItem.transferBreakDownInfoList as List<TransferBreakDownInfo>).toMutableList()
        val mItemName = transferRequestDetailsItem.itemName
        val mItemId = transferRequestDetailsItem.itemId
        val mAdapter= TransferBreackdownAdapter(mTransferBreakDownInfoList,
            mItemName,mItemId,mOnClickListener,viewBinderHelper,mIsEditable)
        rcv_transferitem.adapter = mAdapter


        // mIsEditable is fixed when the holder is created, so rebinding cannot change it.
        if(mIsEditable){
            llAddItem.visibility= View.VISIBLE
        }else{
            llAddItem.visibility = View.GONE
        }

        llAddItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // adapterPosition is read at tap time, so the callback gets the row's current
                // position even after recycling or moves.
                mOnClickListener.onClickAddListener(adapterPosition)
            }

        })
    }


}
