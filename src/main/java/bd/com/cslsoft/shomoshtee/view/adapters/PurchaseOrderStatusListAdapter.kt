/*
 * Shows a list of purchase order status entries, inflating each row from
 * purchase_order_status_item, giving it the shared click listener and binding it to the entry at
 * its position. The list reference is fixed for the adapter's lifetime, since there is no setter.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderStatusList

class PurchaseOrderStatusListAdapter(val mPurchaseOrderStatusList: List<PurchaseOrderStatusList>,
                               val mOnClickListener: OnItemClickListenerForPurchaseOrderStatus)
    : RecyclerView.Adapter<PurchaseOrderStatusListViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseOrderStatusListViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.purchase_order_status_item, parent, false)
        return PurchaseOrderStatusListViewHolder(v, mOnClickListener)
    }

    override fun onBindViewHolder(holder: PurchaseOrderStatusListViewHolder, position: Int) {
        holder.bind(mPurchaseOrderStatusList[position])
        }


    override fun getItemCount(): Int {
       return mPurchaseOrderStatusList.size
    }
}
