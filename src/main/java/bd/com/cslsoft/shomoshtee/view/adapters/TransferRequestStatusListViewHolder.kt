/*
 * Binds one status row, showing the status name and a checkbox set from the item's check flag.
 * Check changes install a click listener that reports the new state and the status name to
 * OnItemClickListenerForTransferRequestStatus. The status name is read back from the checkbox tag.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestStatusList

class TransferRequestStatusListViewHolder(
    itemView: View,
    val mOnClickListener: OnItemClickListenerForTransferRequestStatus
): RecyclerView.ViewHolder(itemView) {
    private val tvIndentStatus = itemView.findViewById<TextView>(R.id.tvIndentStatus)
     val indentStatusCheckBox = itemView.findViewById<CheckBox>(R.id.indentStatusCheckBox)
    fun bind(transferRequestStatusList: TransferRequestStatusList){
        tvIndentStatus.text = transferRequestStatusList.statusName
        // On a recycled holder the change listener from the previous bind is still attached when
        // this runs.
        indentStatusCheckBox.isChecked = transferRequestStatusList.check
        indentStatusCheckBox.tag = transferRequestStatusList.statusName

        // The click handler is replaced on every check change so it reports the latest state
        indentStatusCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                Log.d("Adapterdfwfafse", "_isCheced $isChecked")
                Log.d("Adapterdfwfafse", "buttonView ${buttonView.tag.toString()}")
                // A tap toggles the box first, running this callback, then runs the click listener
                // just set, so tapping an unchecked row reports true.
                indentStatusCheckBox.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mOnClickListener.onItemClickListener(
                            isChecked,
                            buttonView.tag.toString()
                        )
                    }
                })
            }
        })

    }
}
