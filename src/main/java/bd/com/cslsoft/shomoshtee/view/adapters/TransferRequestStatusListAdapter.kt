/*
 * Lists transfer-request statuses, one checkbox row each, passing every holder the listener that
 * receives check taps.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestStatusList

class TransferRequestStatusListAdapter(
    val mTransferRequestStatusList: List<TransferRequestStatusList>,
    val mOnClickListener: OnItemClickListenerForTransferRequestStatus
) : RecyclerView.Adapter<TransferRequestStatusListViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransferRequestStatusListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.purchase_order_status_item, parent, false)
        return TransferRequestStatusListViewHolder(view, mOnClickListener)
    }

    override fun onBindViewHolder(holder: TransferRequestStatusListViewHolder, position: Int) {
        // Binding also resets the row's checkbox from the item's check flag.
        holder.bind(mTransferRequestStatusList[position])
    }

    override fun getItemCount(): Int {
        return mTransferRequestStatusList.size
    }

}
