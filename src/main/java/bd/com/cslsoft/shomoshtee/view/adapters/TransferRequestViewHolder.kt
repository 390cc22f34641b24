/*
 * Shows one TransferRequestList record as a list row. The constructor looks up each child view
 * once, and bind, called each time the row is shown, writes the record's fields into those views,
 * adds fixed prefixes to some of them, reformats the request date, shows or hides the editable
 * marker and attaches a click handler. A tap sends only the record's transferReqID to the
 * OnClickListener given at construction, so the host receives an id rather than the row object.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestList
import bd.com.cslsoft.shomoshtee.utility.DateUtilities

class TransferRequestViewHolder(
    itemView: View,
    val mOnClickListener: OnClickListener
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Finding each view here means a recycled holder skips these lookups, and bind only assigns
     * values.
     */
    private val txtFromLocation: TextView = itemView.findViewById(R.id.txtFromLocation)
    private val txtStatus: TextView = itemView.findViewById(R.id.txtStatus)
    private val txtTransferRequestId: TextView = itemView.findViewById(R.id.txtTransferRequestId)
    private val txtToLocation: TextView = itemView.findViewById(R.id.txtToLocation)
    private val txtSendStatus: TextView = itemView.findViewById(R.id.txtSendStatus)
    private val txtReceivedStatus: TextView = itemView.findViewById(R.id.txtReceivedStatus)
    private val txtRaisedBy: TextView = itemView.findViewById(R.id.txtRaisedBy)
    private val txtRequestDate: TextView = itemView.findViewById(R.id.txtRequestDate)
    private val txtItemMasterGroup: TextView = itemView.findViewById(R.id.txtItemMasterGroup)
    private val txtItemGroupNames: TextView = itemView.findViewById(R.id.txtItemGroupNames)
    private val llEditableCircle: LinearLayout = itemView.findViewById(R.id.llEditableCircle)

    fun bind(transferRequestList: TransferRequestList) {

        // Converts from the day/month/year numeric pattern to a day, short month name and year
        // pattern.
        var fromDate = DateUtilities.formateDateFromstring("dd/MM/yyyy", "dd MMM, yyyy", transferRequestList.requestDate)

        txtFromLocation.text= "From: "+transferRequestList.fromLocationName
        txtStatus.text= transferRequestList.status
        txtTransferRequestId.text=transferRequestList.transferReqID
        txtToLocation.text= "To:"+transferRequestList.toLocationName
        txtSendStatus.text= "Send Status:"+transferRequestList.sendStatus
        txtReceivedStatus.text= "Rcv.Status:"+transferRequestList.receivedStatus
        txtRaisedBy.text=transferRequestList.rasisedByEmpName
        txtRequestDate.text=fromDate
        txtItemMasterGroup.text=transferRequestList.itemMasterGroup
        txtItemGroupNames.text=transferRequestList.itemGroupNames
        // Both branches set visibility because a recycled holder still carries the marker state
        // from the row it showed before.
        if (transferRequestList.isEditable)
        {
            llEditableCircle.visibility=View.VISIBLE
        }
        else{
            llEditableCircle.visibility=View.GONE
        }
        // The listener is replaced on every bind, so a tap reports the record bound now and not
        // one from an earlier position.
        itemView.setOnClickListener(object :View.OnClickListener
        {
            override fun onClick(view: View?) {
                mOnClickListener.onItemClickListener(transferRequestList.transferReqID)
            }

        })


    }


}
