/*
 * Lists the item lines of one indent assessment in rows that swipe to reveal actions. Each bind
 * registers the row's swipe layout with the shared ViewBinderHelper under a key built from the
 * item, closes it, then fills the holder, which sends edit and click events to the listener by
 * position.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.ItemInfoItem

import com.chauthai.swipereveallayout.ViewBinderHelper

class IndentAssessmentsDetailAdapter(val mItemInfoItem: List<ItemInfoItem>,
val mEditOnClickListener:OnEditItemClickListener,
private var viewBinderHelper: ViewBinderHelper
): RecyclerView.Adapter<IndentAssessmentDetailViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndentAssessmentDetailViewHolder {
        val indentAssessmentView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.indent_assessment_detail_list, parent, false)

        return IndentAssessmentDetailViewHolder(indentAssessmentView,mEditOnClickListener)
    }

    override fun onBindViewHolder(holder: IndentAssessmentDetailViewHolder, position: Int) {

       val item: ItemInfoItem = mItemInfoItem[position]
        // Opening one row closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true)


        // The key joins itemId and indentQty, e.g. "42/10"; two items with the same pair share one
        // swipe state.
        viewBinderHelper.bind(holder.swipelayout, "${item.itemId}/${item.indentQty}")
        // Every bind closes the row, so a recycled view starts closed.
        viewBinderHelper.closeLayout("${item.itemId}/${item.indentQty}")

        holder.bind(mItemInfoItem[position])


    }

    override fun getItemCount(): Int {
        return mItemInfoItem.size
    }
}
