/*
 * Shows a report's name and reports a tap as the row's adapter position in string form.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.ReportItem

class ReportsViewHolder (itemView: View, val mOnClickListener: OnItemClickListener) : RecyclerView.ViewHolder(itemView) {
    private val txt_itemName = itemView.findViewById<TextView>(R.id.txt_itemName)

    fun bind(report : ReportItem){
        txt_itemName.text = report.itemName
        itemView.setOnClickListener {
            // The position is read at tap time, so it follows later moves. RecyclerView gives -1
            // when the row has no position.
            mOnClickListener.onItemClickListener(adapterPosition.toString())
        }
    }
}
