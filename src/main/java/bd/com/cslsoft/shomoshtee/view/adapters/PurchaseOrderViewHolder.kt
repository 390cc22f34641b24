/*
 * Fills a purchase order card from a PurchaseOrderResult and reports taps on the card by order id
 * through OnClickListenersForOrder. Bind reformats the two date strings through DateUtilities,
 * copies the text fields, shows or hides the editable marker, and then replaces the card's click
 * listener.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult
import bd.com.cslsoft.shomoshtee.utility.DateUtilities

class PurchaseOrderViewHolder(itemView : View,val mOnClickListener: OnClickListenersForOrder) :
    RecyclerView.ViewHolder(itemView) {

    private val txtSupplierName = itemView.findViewById<TextView>(R.id.txtSupplierName)
    private val txtStatus = itemView.findViewById<TextView>(R.id.txtStatus)
    private val txtPoNumber = itemView.findViewById<TextView>(R.id.txtPoNumber)
    private val txtPoAmount = itemView.findViewById<TextView>(R.id.txtPoAmount)
    private val txtProjectName = itemView.findViewById<TextView>(R.id.txtProjectName)
    private val txtPurchaseType = itemView.findViewById<TextView>(R.id.txtPurchaseType)
    private val txtApprovedBy = itemView.findViewById<TextView>(R.id.txtApprovedBy)
    private val txtApprovedDate = itemView.findViewById<TextView>(R.id.txtApprovedDate)
    private val txtItemMasterGroup = itemView.findViewById<TextView>(R.id.txtItemMasterGroup)
    private val txtDeliveryDate = itemView.findViewById<TextView>(R.id.txtDeliveryDate)
    private val txtItemGroupNames = itemView.findViewById<TextView>(R.id.txtItemGroupNames)
    private val llEditableCircle = itemView.findViewById<LinearLayout>(R.id.llEditableCircle)

    fun bind(purchaseOrderData: PurchaseOrderResult){
        // Both dates arrive as slash-separated day/month/year strings and are rewritten day first
        // with a short month name. What happens to a string that doesn't parse is left to
        // DateUtilities.
        val poDate = DateUtilities.formateDateFromstring("dd/MM/yyyy", "dd MMM, yyyy", purchaseOrderData.poDate)
        val deliveryDate = DateUtilities.formateDateFromstring("dd/MM/yyyy", "dd MMM, yyyy", purchaseOrderData.deliveryDate)
        txtSupplierName.text = purchaseOrderData.supplierName
        txtStatus.text = purchaseOrderData.status
        txtPoNumber.text = purchaseOrderData.poNo
        txtPoAmount.text = purchaseOrderData.currencySymbol+" "+purchaseOrderData.poAmount
        txtProjectName.text = purchaseOrderData.projectName
        txtPurchaseType.text = purchaseOrderData.purchaseType
        // The approved-by view is filled from raisedByEmpName, and the approved-date view shows
        // the reformatted poDate.
        txtApprovedBy.text = purchaseOrderData.raisedByEmpName
        txtApprovedDate.text = poDate
        txtItemMasterGroup.text = purchaseOrderData.itemMasterGroup
        txtDeliveryDate.text = deliveryDate
        txtItemGroupNames.text = purchaseOrderData.itemGroupNames

        // Both branches are needed because holders are recycled. A holder that last showed an
        // editable order must hide the marker again, and GONE also frees the marker's space.
        if (purchaseOrderData.isEditable){
            llEditableCircle.visibility = View.VISIBLE
        }else{
            llEditableCircle.visibility = View.GONE
        }


        itemView.apply {
            // Each bind replaces the previous listener, so a tap reports the poId of the order now
            // shown.
            setOnClickListener {
                mOnClickListener.onItemClickListenerForOrder(purchaseOrderData.poId)
            }
        }
    }
}
