/*
 * Shows a list of TransferBreakDownInfoItem entries, inflating transfer_breakdown_info_list for
 * each holder and binding each one by position. The adapter passes no listener to its holders.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferBreakDownInfoItem

class TransferBreakDownListAdapter (private val mTransferBreakDownInfoItem : List<TransferBreakDownInfoItem>) :
    RecyclerView.Adapter<TransferBreakDownViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferBreakDownViewHolder {
       return TransferBreakDownViewHolder(LayoutInflater.from(parent.context)
           .inflate(R.layout.transfer_breakdown_info_list,parent,false))
    }

    override fun onBindViewHolder(holder: TransferBreakDownViewHolder, position: Int) {
        holder.bind(mTransferBreakDownInfoItem[position])
    }

    /**
     * The count follows the list given at construction, and this adapter holds no code that
     * changes that list.
     */
    override fun getItemCount(): Int {
        return mTransferBreakDownInfoItem.size
    }
}
