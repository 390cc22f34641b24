/*
 * Shows one status name with a checkbox, sets the check state from the model, and stores the
 * status name in the checkbox tag. The outside listener is reached only through a click listener
 * that the checked-change handler installs on each toggle.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentStatusList

class IndentAssessmentStatusListViewHolder(itemView: View, val mOnClickListener: OnItemClickListenerForIndentStatus) :
    RecyclerView.ViewHolder(itemView) {

    private val tvIndentStatus = itemView.findViewById<TextView>(R.id.tvIndentStatus)
    private val indentStatusCheckBox = itemView.findViewById<CheckBox>(R.id.indentStatusCheckBox)


    fun bind(indentAssessmentStatusList: IndentAssesmentStatusList) {

        tvIndentStatus.text = indentAssessmentStatusList.statusName
        indentStatusCheckBox.setChecked(indentAssessmentStatusList.check)
        indentStatusCheckBox.setTag(indentAssessmentStatusList.statusName)
        indentStatusCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->

            Log.d("Adapterdfwfafse", "_isCheced ${isChecked.toString()}")
            Log.d("Adapterdfwfafse", "buttonView ${buttonView.tag.toString()}")


            // On a tap, CompoundButton toggles before it dispatches the click, so this handler
            // first installs a listener that captures the new state, and that listener then
            // reports it with the tag.
            indentStatusCheckBox.setOnClickListener {
                mOnClickListener.onItemClickListener(isChecked, buttonView.tag.toString())
            }
        }

    }


}
