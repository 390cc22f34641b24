/*
 * Lists the line items of one purchase order, each row inside a swipe layout whose open or closed
 * state a shared ViewBinderHelper tracks by item id. The isEditable flag is handed to each view
 * holder when that holder is created.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.PoItemInfo
import com.chauthai.swipereveallayout.ViewBinderHelper

class PurchaseOrderDetailsItemAdapter (
    val mPurchaseOrderDetailsItem: List<PoItemInfo>,
    val mEditOnClickListener: OnEditItemClickListenerForPoDetails,
    private var viewBinderHelper: ViewBinderHelper,
    var isEditable: Boolean)
    : RecyclerView.Adapter<PurchaseOrderDetailsItemViewHolder>(){
    private val TAG: String = PurchaseOrderDetailsItemAdapter::class.java.name

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseOrderDetailsItemViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.purchase_order_details_item, parent, false)
        // isEditable is read only here, at creation, so changing it later affects only holders
        // created afterwards; recycled holders keep the value they were built with.
        return PurchaseOrderDetailsItemViewHolder(v, mEditOnClickListener,isEditable)
    }

    override fun onBindViewHolder(holder: PurchaseOrderDetailsItemViewHolder, position: Int) {
        val item = mPurchaseOrderDetailsItem[position]
        // With open-only-one set, opening one row's swipe closes the others; closing right after
        // binding makes a rebound row always appear closed.
        viewBinderHelper.setOpenOnlyOne(true)
        viewBinderHelper.bind(holder.swipelayout, item.itemId)
        viewBinderHelper.closeLayout(item.itemId)
        holder.bind(mPurchaseOrderDetailsItem[position])
    }

    override fun getItemCount(): Int {
        return mPurchaseOrderDetailsItem.size
    }
}
