/*
 * Shows transfer breakdown items in swipe-reveal rows and lets the owner add, remove or change the
 * quantity of items in the same mutable list it passed in. Binding ties each row's swipe layout to
 * its transferLocationID through the shared ViewBinderHelper.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferBreakDownInfoItem
import com.chauthai.swipereveallayout.ViewBinderHelper

class EditIndentItemAdapter(
    val mTransferBreakDownInfoItem: MutableList<TransferBreakDownInfoItem>,
    val mOnItemClick: OnEditItemDetailClickListener,
    var viewBinderHelper: ViewBinderHelper
) :
    RecyclerView.Adapter<EditItemDetailViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditItemDetailViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.edit_item_detail_list, parent, false)
        return EditItemDetailViewHolder(view, mOnItemClick)
    }

    override fun onBindViewHolder(holder: EditItemDetailViewHolder, position: Int) {

        val curItem = mTransferBreakDownInfoItem[position]
        // With open-only-one set, opening one row's swipe layout closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true)


        // The helper keys its open or closed state by transferLocationID, not by position, so
        // recycled views do not inherit another row's state.
        viewBinderHelper
            .bind(holder.swipelayout, curItem.transferLocationID);
        viewBinderHelper
            .closeLayout(curItem.transferLocationID); //keep the swipe layout closed when bound

        holder.bind(mTransferBreakDownInfoItem[position])
    }

    override fun getItemCount(): Int {
        return mTransferBreakDownInfoItem.size
    }

    /**
     * addItem, removeItem and updateTransferQty change only the list. The caller must send the
     * matching notify call for rows to redraw.
     */
    fun addItem(item :TransferBreakDownInfoItem){
        mTransferBreakDownInfoItem.add(item)
    }

    fun removeItem(position: Int) {
        mTransferBreakDownInfoItem.removeAt(position)
    }

    fun updateTransferQty(position: Int, transferQty: Double) {
        mTransferBreakDownInfoItem[position].transferQty = transferQty
    }

}
