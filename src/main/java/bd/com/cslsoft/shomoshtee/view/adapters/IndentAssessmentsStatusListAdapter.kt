/*
 * Lists indent status entries, one row each from indent_assesment_status_item, and hands each
 * holder the status listener so a row can report a checked state and status name. The list is
 * fixed at construction; there is no setter or refresh call, so showing different statuses needs a
 * new adapter instance.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentStatusList

class IndentAssessmentsStatusListAdapter(val mIndentAssessmentStatusList: List<IndentAssesmentStatusList>,
                                         val mOnClickListener: OnItemClickListenerForIndentStatus
) : RecyclerView.Adapter<IndentAssessmentStatusListViewHolder>(){
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IndentAssessmentStatusListViewHolder {
        val indentAssessmentView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.indent_assesment_status_item, parent, false)

        return IndentAssessmentStatusListViewHolder(indentAssessmentView, mOnClickListener)
    }

    override fun onBindViewHolder(holder: IndentAssessmentStatusListViewHolder, position: Int) {
        holder.bind(mIndentAssessmentStatusList[position])
    }

    /**
     * Row count follows the constructor list size; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return mIndentAssessmentStatusList.size
    }

}
