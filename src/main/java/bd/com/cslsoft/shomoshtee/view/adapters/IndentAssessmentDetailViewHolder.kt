/*
 * Binds one indent item into a swipeable row: it fills labels with the item's names, quantities
 * and dates, shows or hides the edit area by the item's editable flag, and loads the item's
 * transfer breakdown into a nested vertical list. Clicks go to the listener given at construction,
 * with the holder's adapter position read when the tap happens. A tap on the row calls
 * onItemClickListener, and a tap on the edit area calls onClickEdit. Each bind sets every label,
 * the nested adapter and all listeners again, so a reused holder keeps nothing from its previous
 * item.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.ItemInfoItem
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferBreakDownInfoItem
import bd.com.cslsoft.shomoshtee.utility.DateUtilities

import com.chauthai.swipereveallayout.SwipeRevealLayout

class IndentAssessmentDetailViewHolder(itemView: View, val mEditOnClickListener: OnEditItemClickListener) :
        RecyclerView.ViewHolder(itemView) {
    private val txtItemGroupName: TextView = itemView.findViewById<TextView>(R.id.txtItemGroupName)
    private val txtIndentQty: TextView = itemView.findViewById<TextView>(R.id.txtIndentQty)
    private val txtItemName: TextView = itemView.findViewById<TextView>(R.id.txtItemName)
    private val txtRaisedOnDate: TextView = itemView.findViewById<TextView>(R.id.txtRaisedOnDate)
    private val txtDeliveryDate: TextView = itemView.findViewById<TextView>(R.id.txtDeliveryDate)
    private val txtTransferQty: TextView = itemView.findViewById<TextView>(R.id.txtTransferQty)
    private val txtPurchaseQty: TextView = itemView.findViewById<TextView>(R.id.txtPurchaseQty)
    private val txtRemarks: TextView = itemView.findViewById<TextView>(R.id.txtRemarks)
    private val rv_indentAssesmentDetailItem: RecyclerView =
            itemView.findViewById<RecyclerView>(R.id.rv_indentAssesmentDetailItem)
    val llMainLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llMainLayout)
    val llEdit: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llEdit)
    val swipelayout: SwipeRevealLayout = itemView.findViewById<SwipeRevealLayout>(R.id.swipelayout)


    fun bind(itemInfo: ItemInfoItem) {
        // Only the raised-on date goes through DateUtilities with the two patterns; the delivery
        // date is shown as received.
        val strDate = DateUtilities.formateDateFromstring("dd/MM/yyyy",
                "dd MMM, yyyy", itemInfo.raisedOnDate)
        txtItemGroupName.text = itemInfo.itemGroupName
        // Quantity and unit are joined with a space, e.g. 12.0 and "kg" give "12.0 kg".
        txtIndentQty.text = (itemInfo.indentQty.toString() + " " + itemInfo.uomName)
        txtItemName.text = itemInfo.itemName
        txtRaisedOnDate.text = ("Raise on: " + strDate)
        txtDeliveryDate.text = ("Req. by:" + itemInfo.deliveryDate)
        txtTransferQty.text = ("Transfer: " + itemInfo.transferQty + " " + itemInfo.uomName)
        txtPurchaseQty.text = ("Purchase: " + itemInfo.purchaseQty)
        // Null or empty remarks are cleared to blank so a reused row does not keep the last item's
        // remarks; otherwise they are wrapped, so "urgent" shows as "<urgent>".
        if (itemInfo.remarks.isNullOrEmpty()) {


            txtRemarks.text = ("")
        } else {
            txtRemarks.text = ("<" + itemInfo.remarks + ">")
        }

        // GONE removes the edit area from the layout, which also removes the only target that
        // leads to onClickEdit.
        if (itemInfo.isEditable) {
            llEdit.visibility = View.VISIBLE
        } else {
            llEdit.visibility = View.GONE
        }

        // The nested list's height depends on how many breakdown entries the item has, so its size
        // is not declared fixed.
        rv_indentAssesmentDetailItem.setHasFixedSize(false)
        rv_indentAssesmentDetailItem.layoutManager = LinearLayoutManager(rv_indentAssesmentDetailItem.context)

        // A new adapter is built on every bind from this item's breakdown; the cast needs
        // transferBreakDownInfo to be non-null.
        var transferBreakDownAdapter = TransferBreakDownListAdapter(
                itemInfo.transferBreakDownInfo as List<TransferBreakDownInfoItem>)
        rv_indentAssesmentDetailItem.adapter = transferBreakDownAdapter

        // adapterPosition is read at click time, so it follows moves in the list, and it is -1
        // (NO_POSITION) while the holder is detached or pending removal.
        itemView.setOnClickListener {
            mEditOnClickListener.onItemClickListener(adapterPosition)
        }

        llEdit.setOnClickListener {
            mEditOnClickListener.onClickEdit(adapterPosition)
        }

        // Consumes clicks on the main layout so they do not reach itemView
        llMainLayout.setOnClickListener {

        }
    }

}
