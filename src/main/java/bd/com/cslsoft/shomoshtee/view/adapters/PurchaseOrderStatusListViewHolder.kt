/*
 * Shows one purchase order status row with a checkbox, and reports the user's toggle through
 * OnItemClickListenerForPurchaseOrderStatus as the new checked state together with the status
 * name.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderStatusList

class PurchaseOrderStatusListViewHolder(itemView : View, val mOnClickListener : OnItemClickListenerForPurchaseOrderStatus) : RecyclerView.ViewHolder(itemView){
    private val tvIndentStatus = itemView.findViewById<TextView>(R.id.tvIndentStatus)
    private val indentStatusCheckBox = itemView.findViewById<CheckBox>(R.id.indentStatusCheckBox)

    fun bind(purchaseOrderStatusList: PurchaseOrderStatusList){
        tvIndentStatus.text = purchaseOrderStatusList.statusName
        indentStatusCheckBox.isChecked = purchaseOrderStatusList.check
        indentStatusCheckBox.tag = purchaseOrderStatusList.statusName
        // On a tap, CompoundButton toggles first, which fires this listener and installs the click
        // listener. It then runs that click listener, so one tap reports the new state. The tag is
        // read when the click happens, so it follows the latest bind.
        indentStatusCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            Log.d("Adapterdfwfafse","_isCheced ${isChecked}")
            Log.d("Adapterdfwfafse","buttonView ${buttonView.tag.toString()}")
            // the click listener reports the checked state captured at the latest change
            indentStatusCheckBox.setOnClickListener {
                mOnClickListener.onItemClickListener(isChecked,buttonView.tag.toString())
            }
        }
    }
}
