/*
 * Fills one breakdown row of a nested list: the location's short name, and the transfer quantity
 * shown against the stock quantity, each with its unit.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferBreakDownInfoItem

class TransferBreakDownViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
    private val txtLocationName = itemView.findViewById<TextView>(R.id.txtLocationName)
    private val txtTransferNStockQnty = itemView.findViewById<TextView>(R.id.txtTransferNStockQnty)
    fun bind(mTransferBreakDownInfoItem: TransferBreakDownInfoItem){
        txtLocationName.text = mTransferBreakDownInfoItem.locationShortName
        // For transferQty 5, stockQty 20 and uomName kg the text is "5 kg / 20kg"; the second unit
        // has no space before it.
        txtTransferNStockQnty.text = "${mTransferBreakDownInfoItem.transferQty.toString()} ${mTransferBreakDownInfoItem.uomName} " +
                "/ ${mTransferBreakDownInfoItem.stockQty.toString()}${mTransferBreakDownInfoItem.uomName}"
    }


}
