/*
 * Binds one transfer breakdown entry into a swipeable row and passes its taps to an
 * OnEditItemDetailClickListener by adapter position. bind fills the location, transfer and stock
 * text, then styles the row from the entry's isDeleted flag: a deleted entry gets an Undo action
 * and italic text in the alert colour, and any other entry gets a Delete action and normal text.
 * Whole-row, edit and delete taps each report the position at tap time, and the delete tap also
 * passes the isDeleted value seen at bind. The swipe layout and containers are public so the
 * adapter can reach them.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferBreakDownInfoItem
import com.chauthai.swipereveallayout.SwipeRevealLayout

class EditItemDetailViewHolder(itemView: View, val mOnItemClick:OnEditItemDetailClickListener) :
    RecyclerView.ViewHolder(itemView) {

    private val txtIntputFlag: TextView = itemView.findViewById(R.id.txtIntputFlag)
    private val txtTransferQty: TextView = itemView.findViewById(R.id.txtTransferQty)
    private val txtStockQty: TextView = itemView.findViewById(R.id.txtStockQty)
    val llEdit: LinearLayout = itemView.findViewById(R.id.llEdit)
    private val txtDelete: TextView = itemView.findViewById(R.id.txt_delete)
    private val imgDelete: ImageView = itemView.findViewById(R.id.img_delete)
    val llDelete: LinearLayout = itemView.findViewById(R.id.llDelete)
    val swipelayout: SwipeRevealLayout = itemView.findViewById(R.id.swipelayout)
    val llMainLayout: LinearLayout = itemView.findViewById(R.id.llMainLayout)


    /**
     * Both branches set text, icon, colour and typeface, because recycled holders would otherwise
     * keep a deleted row's styling.
     */
    fun bind(mTransferBreakDownInfoItem: TransferBreakDownInfoItem) {
        txtIntputFlag.text = mTransferBreakDownInfoItem.locationShortName
        // For example, transferQty 5 and uomName "kg" give "Transfer: 5 kg".
        txtTransferQty.text = "Transfer: " + mTransferBreakDownInfoItem.transferQty + " " + mTransferBreakDownInfoItem.uomName
        txtStockQty.text = "Stock Qty: " + mTransferBreakDownInfoItem.stockQty + " " + mTransferBreakDownInfoItem.uomName

        if (mTransferBreakDownInfoItem.isDeleted) {
            txtDelete.text = "Undo"
            imgDelete.setImageResource(R.drawable.undo)

            txtIntputFlag.setTextColor(Color.parseColor("#F00707"))
            txtIntputFlag.setTypeface(null, Typeface.ITALIC)

            txtTransferQty.setTextColor(Color.parseColor("#F00707"))
            txtTransferQty.setTypeface(null, Typeface.ITALIC)

            txtStockQty.setTextColor(Color.parseColor("#F00707"))
            txtStockQty.setTypeface(null, Typeface.ITALIC)
        } else {
            txtDelete.text = "Delete"
            imgDelete.setImageResource(R.drawable.ic_delete_white_24dp)

            txtIntputFlag.setTextColor(Color.parseColor("#BF000000"))
            txtIntputFlag.setTypeface(null, Typeface.NORMAL)

            txtTransferQty.setTextColor(Color.parseColor("#BF000000"))
            txtTransferQty.setTypeface(null, Typeface.NORMAL)

            txtStockQty.setTextColor(Color.parseColor("#BF000000"))
            txtStockQty.setTypeface(null, Typeface.NORMAL)
        }

        // The listeners are replaced on every bind, and adapterPosition is read when the tap
        // happens, so it matches the row's current place; during layout changes it can be
        // RecyclerView.NO_POSITION (-1).
        itemView.setOnClickListener {
            mOnItemClick.mOnItemClickListener(adapterPosition)
        }

        llEdit.setOnClickListener {
            mOnItemClick.onClickEdit(adapterPosition)
        }

        llDelete.setOnClickListener {
            // isDeleted comes from the item given to the latest bind, so the listener gets the
            // state the row is showing.
            mOnItemClick.onClickDelete(adapterPosition, mTransferBreakDownInfoItem.isDeleted)
        }
        // Consumes clicks on the main layout so they do not reach the item view
        llMainLayout.setOnClickListener {
        }
    }

}
