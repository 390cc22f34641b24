/*
 * Fills one purchase order item row with its name, quantity and unit, rate, amount, a line about
 * the previous purchase and the received status. The currency prefix comes from the item's own
 * symbol or, failing that, from its currency code. The edit area is shown only when the holder was
 * built as editable, and a tap on it reports the row position to the listener.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.modelclass.PoItemInfo
import bd.com.cslsoft.shomoshtee.services.TimerService
import com.chauthai.swipereveallayout.SwipeRevealLayout
import java.text.DecimalFormat

class PurchaseOrderDetailsItemViewHolder(
    itemView: View, val mEditOnClickListener: OnEditItemClickListenerForPoDetails,
    isEditable: Boolean) :
    RecyclerView.ViewHolder(itemView) {
    private val txtItemName: TextView = itemView.findViewById(R.id.txtItemName)
    private val txtItemQty: TextView = itemView.findViewById(R.id.txtItemQty)
    private val txtItemRate: TextView = itemView.findViewById(R.id.txtItemRate)
    private val txtamount: TextView = itemView.findViewById(R.id.txtamount)
    private val txtPrevSupplierName: TextView = itemView.findViewById(R.id.txtPrevSupplierName)
    private val txtReceivedStatus: TextView = itemView.findViewById(R.id.txtReceivedStatus)
    val llMainLayout: LinearLayout = itemView.findViewById(R.id.llMainLayout)
    val llEdit: LinearLayout = itemView.findViewById(R.id.llEdit)
    val swipelayout: SwipeRevealLayout = itemView.findViewById(R.id.swipelayout)
    var mIsEditable: Boolean = isEditable

    fun bind(mPurchaseOrderDetailsItem: PoItemInfo) {

        // A null or empty symbol falls back to the code lookup; for example code "BDT" with no
        // symbol gives "Tk.".
        val currencySymbol = if (mPurchaseOrderDetailsItem.currencySymbol.isNullOrEmpty()) {
            convertCurrencyCodeToSymbol(mPurchaseOrderDetailsItem.currencyCode)
        } else {
            mPurchaseOrderDetailsItem.currencySymbol
        }
        // The "0.00" pattern always gives two decimals and no grouping; for example 1234.5 becomes
        // "1234.50".
        val format = DecimalFormat("0.00")
        val amount = format.format(mPurchaseOrderDetailsItem.amount)

        val qty = "${mPurchaseOrderDetailsItem.itemQty} ${mPurchaseOrderDetailsItem.uomName}"
        // For example symbol "Tk." with rate 12 shows as "@Tk. 12.00".
        val itemRate = "@$currencySymbol ${format.format(mPurchaseOrderDetailsItem.itemRate)}"

        val amt = "$currencySymbol $amount"
        val prevSupp =
            "prev: ${mPurchaseOrderDetailsItem.prevItemQty} ${mPurchaseOrderDetailsItem.uomName} @ $currencySymbol ${
                format.format(mPurchaseOrderDetailsItem.prevItemRate)
            } from ${mPurchaseOrderDetailsItem.prevSupplierName} on ${mPurchaseOrderDetailsItem.prevPurchaseDate}"

        txtItemName.text = mPurchaseOrderDetailsItem.itemName
        txtItemQty.text = qty
        txtItemRate.text = itemRate
        txtamount.text = amt
        txtPrevSupplierName.text = prevSupp
        txtReceivedStatus.text = "Receive Status:" + mPurchaseOrderDetailsItem.receivedStatus

        Log.d(TimerService.TAG, "mIsEditable $mIsEditable")

        if (mIsEditable) {
            llEdit.visibility = View.VISIBLE
        } else {
            llEdit.visibility = View.GONE
        }

        // adapterPosition is read at click time rather than at bind time, so it follows moves; it
        // is RecyclerView.NO_POSITION (-1) if the item was removed before layout.
        llEdit.setOnClickListener {
            mEditOnClickListener.onClickPoDetailsEdit(adapterPosition)
        }

        // Setting any listener marks the row clickable, so it takes taps and does nothing with
        // them.
        llMainLayout.setOnClickListener {}
    }

    /**
     * Only exact, case-sensitive matches of the listed codes map to a prefix; any other code,
     * including an empty one, gives "unknown".
     */
    fun convertCurrencyCodeToSymbol(currencyCode: String): String {
        Log.d(TimerService.TAG, "convertCurrencyCodeToSymbol")
        return when (currencyCode) {
            "BDT" -> "Tk."
            "USD" -> "USD."
            "AUD" -> "AUD."
            "CND" -> "CND."
            "EURO" -> "EURO."
            "GBP" -> "GBP."
            "MRT" -> "MRT."
            "PND" -> "PND."
            "RUP" -> "RUP."
            "SND" -> "SND."
            else -> "unknown"
        }
    }
}
