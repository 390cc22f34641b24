/*
 * Lists spinner items in a RecyclerView, each row showing the item name and a Select or Selected
 * label. A row tap reports the holder's adapter position to the OnItemClickListeners.
 * reLoad(position) then makes that item the only checked one and rebinds every row.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem

class CommonSpinnerListIItemAdapter(
    var mSpinnerItems : List<CommonSpinnerItem>,
    val mOnClickListener: OnItemClickListeners
) :
    RecyclerView.Adapter<CommonSpinnerListIItemAdapter.ViewHolder>() {

    class ViewHolder(itemView: View, val mOnClickListener: OnItemClickListeners) : RecyclerView.ViewHolder(itemView) {
        val tv_grievance_type: TextView = itemView.findViewById(R.id.tv_grievance_type)
        val tv_set_select: TextView = itemView.findViewById(R.id.tv_set_select)

        init {
            // adapterPosition is read at tap time, so it gives the row's current position rather
            // than the one it had when the holder was created.
            itemView.setOnClickListener {
                mOnClickListener.onItemClickListener(adapterPosition)
            }
        }

        fun bind(spinnerItem: CommonSpinnerItem) {
            tv_grievance_type.text = spinnerItem.itemName
            // Both checked branches render the same text and color, so in effect the label depends
            // on isChecked alone.
            if (spinnerItem.isSelected && spinnerItem.isChecked){
                tv_set_select.text = "Selected"
                tv_set_select.setTextColor(Color.parseColor("#2650A3"))
            }

             else if (spinnerItem.isChecked){
                    tv_set_select.text = "Selected"
                    tv_set_select.setTextColor(Color.parseColor("#2650A3"))
                }

            else {
                tv_set_select.text = "Select"
                tv_set_select.setTextColor(Color.parseColor("#99000000"))
            }


            }

        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonSpinnerListIItemAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_common_spinner_item, parent, false)
        return ViewHolder(view, mOnClickListener)
    }

    override fun getItemCount(): Int {
        return mSpinnerItems.size
    }

    override fun onBindViewHolder(holder: CommonSpinnerListIItemAdapter.ViewHolder, position: Int) {
        holder.bind(mSpinnerItems[position])
    }

    fun setData(spinnerList: List<CommonSpinnerItem>) {
        // Swaps in the new list and redraws every row.
        mSpinnerItems = spinnerList as MutableList<CommonSpinnerItem>
        notifyDataSetChanged()
    }

    /**
     * Clears isSelected and isChecked on every item, then checks only the item at position. The
     * result is single selection.
     */
    fun reLoad(
        position: Int
    ) {
        // The item is fetched first, so a position out of range throws before any flag is cleared.
        val item = mSpinnerItems[position]
        mSpinnerItems.forEach {
            it.isSelected = false
            it.isChecked = false
        }
        item.isChecked = true
        // A full rebind is needed because the previously checked row, wherever it is, must switch
        // back to Select.
        notifyDataSetChanged()

    }

    interface OnItemClickListeners{
        /**
         * Receives the adapter position of the tapped row.
         */
        fun onItemClickListener(position: Int)
    }


}
