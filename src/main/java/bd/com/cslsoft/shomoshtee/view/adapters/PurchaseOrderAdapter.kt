/*
 * Shows purchase orders in a RecyclerView and narrows them by a text query. Two lists are kept:
 * purchaseOrderData is the full set that the filter searches, and mPurchaseOrderData is the subset
 * on screen, which is the only list that binding and item count read. A query goes through
 * performFiltering, which builds the matching list, and then publishResults, which swaps in the
 * shown list and redraws. setData resets both lists together.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult
import java.util.Locale

class PurchaseOrderAdapter(var purchaseOrderData: List<PurchaseOrderResult>, val mOnClickListener: OnClickListenersForOrder
) : RecyclerView.Adapter<PurchaseOrderViewHolder>(), Filterable {
    /**
     * Starts as the same list given to the constructor, so every order shows until a filter runs.
     */
    private var mPurchaseOrderData: List<PurchaseOrderResult> = purchaseOrderData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseOrderViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.purchase_order_list, parent, false)
        return PurchaseOrderViewHolder(v, mOnClickListener)
    }

    override fun onBindViewHolder(holder: PurchaseOrderViewHolder, position: Int) {
        holder.bind(mPurchaseOrderData[position])
    }

    override fun getItemCount(): Int {
        return mPurchaseOrderData.size
    }

    /**
     * This replaces the list on screen and the list that filtering searches.
     */
    fun setData(purchaseOrderData: List<PurchaseOrderResult>) {
        this.purchaseOrderData = purchaseOrderData
        this.mPurchaseOrderData = purchaseOrderData
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // The query and each field are lowercased with the same default locale, so
                // matching ignores case; for example "abc" matches a supplier named "ABC Traders".
                val filterPattern = charSequence?.toString()?.lowercase(Locale.getDefault())
                // A null or empty query gives back the full list, which clears any earlier filter.
                val filteredOrders = if (filterPattern.isNullOrEmpty()) {
                    purchaseOrderData
                } else {
                    // An order is kept when the query is a substring of any one of these six text
                    // fields.
                    purchaseOrderData.filter { order ->
                        order.supplierName.lowercase(Locale.getDefault()).contains(filterPattern)
                                || order.poNo.lowercase(Locale.getDefault()).contains(filterPattern)
                                || order.projectName.lowercase(Locale.getDefault()).contains(filterPattern)
                                || order.raisedByEmpName.lowercase(Locale.getDefault()).contains(filterPattern)
                                || order.itemMasterGroup.lowercase(Locale.getDefault()).contains(filterPattern)
                                || order.itemGroupNames.lowercase(Locale.getDefault()).contains(filterPattern)
                    }
                }
                filterResults.values = filteredOrders
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // Only the shown list is replaced; purchaseOrderData stays whole, so a later
                // shorter or different query searches every order again.
                mPurchaseOrderData = filterResults.values as List<PurchaseOrderResult>
                notifyDataSetChanged()
            }
        }
    }
}
