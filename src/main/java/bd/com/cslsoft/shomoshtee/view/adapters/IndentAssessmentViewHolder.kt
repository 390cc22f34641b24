/*
 * Binds one indent summary row with project, status, reference number, groups, raiser's name and a
 * date. An editable marker is shown or removed per item, and a tap on the row passes that item's
 * indent number to the listener given at construction.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentResult
import bd.com.cslsoft.shomoshtee.utility.DateUtilities

class IndentAssessmentViewHolder(itemView: View, val mOnClickListener: OnItemClickListener
) : RecyclerView.ViewHolder(itemView) {
    private val txtProjectName = itemView.findViewById<TextView>(R.id.txtProjectName)
    private val txtStatus = itemView.findViewById<TextView>(R.id.txtStatus)
    private val txtIndentRefNumber = itemView.findViewById<TextView>(R.id.txtIndentRefNumber)
    private val txtItemMasterGroup = itemView.findViewById<TextView>(R.id.txtItemMasterGroup)
    private val txtApprovedBy = itemView.findViewById<TextView>(R.id.txtApprovedBy)
    private val txtApprovedDate = itemView.findViewById<TextView>(R.id.txtApprovedDate)
    private val txtItemGroupNames = itemView.findViewById<TextView>(R.id.txtItemGroupNames)
    private val llEditableCircle = itemView.findViewById<LinearLayout>(R.id.llEditableCircle)


    fun bind(indentAssessment: IndentAssesmentResult) {

        // The date starts empty, so rows without an approval date, including reused ones, show a
        // blank date.
        var strDate = ""
        // Whether a date is shown depends on approvedDate, but the text shown comes from
        // indentDate.
        if (!indentAssessment.approvedDate.isNullOrEmpty()) {
            strDate = DateUtilities.formateDateFromstring("dd/MM/yyyy",
                "dd MMM, yyyy", indentAssessment.indentDate)
        }

        txtProjectName.text = indentAssessment.projectName
        txtStatus.text = indentAssessment.indentStatus
        txtIndentRefNumber.text = indentAssessment.indentNo
        txtItemMasterGroup.text = indentAssessment.itemMasterGroupName
        txtApprovedBy.text = indentAssessment.rasisedByEmpName
        txtApprovedDate.text = strDate
        txtItemGroupNames.text = indentAssessment.itemGroupNames

        // GONE removes the marker from the layout so it takes no space on rows that cannot be
        // edited.
        if (indentAssessment.isEditable) {
            llEditableCircle.visibility = View.VISIBLE
        } else {
            llEditableCircle.visibility = View.GONE
        }

        // The indent number is captured at bind time rather than the position, and each bind
        // replaces this listener, so a tap always reports the item last bound to this row.
        itemView.setOnClickListener {
            mOnClickListener.onItemClickListener(indentAssessment.indentNo)
        }

    }
}
