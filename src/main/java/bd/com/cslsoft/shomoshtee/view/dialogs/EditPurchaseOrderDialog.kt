package bd.com.cslsoft.shomoshtee.view.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import bd.com.cslsoft.shomoshtee.R

/**
 * Edits one purchase order item at position. Item group, item, unit and currency ask the host to
 * show a picker, and the host writes the pick back through the setters. Each picker field keeps
 * its id in its tag. Done reports the original item group and item beside the changed ones.
 */
class EditPurchaseOrderDialog(
    activity: AppCompatActivity, var position: Int, val poId: String,
    val itemGroupId: String, val itemGroupName: String,
    val itemId: String, val itemName: String,
    val uomId: String, val uomName: String,
    val currencyCode: String, val currencyName: String,
    val itemQty: Double, val itemRate: Double, val amount: Double,
    val purchaseType: String
) : Dialog(activity), TextWatcher {
    private val TAG = EditPurchaseOrderDialog::class.java.name
    private var mClickListener: OnDropDownForPo? = null
    /**
     * Stay null until a pick is written back, which tells the host the original was kept.
     */
    private var changedItemGroupId: String? = null
    private var changedItemGroupName: String? = null
    private var changedItemId: String? = null
    private var changedItemName: String? = null

    init {
        Log.d(TAG, "Init")
        // Throws ClassCastException if the activity does not implement OnDropDownForPo.
        mClickListener = activity as OnDropDownForPo
    }

    interface OnDropDownForPo {
        fun onClickItemGroupDropDown()
        fun onClickItemDropDown()
        fun onClickUomDropDown()
        fun onClickCurrencyDropDown()
        fun onClickEditPurchaseOrderItemDone(
            position: Int,
            itemGroupId: String?,
            itemGroupName: String?,
            changedItemGroupId: String?,
            changedItemGroupName: String?,
            itemId: String?,
            itemName: String?,
            changedItemId: String?,
            changedItemName: String?,
            uomId: String?,
            uomName: String?,
            currencyId: String?,
            currencyName: String?,
            poItemQty: Double,
            poItemRate: Double,
            amount: Double
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_edit_purchase_order)
        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        findViewById<TextView>(R.id.txtItemGroup).text = itemGroupName
        findViewById<TextView>(R.id.txtItem).text = itemName
        setUom(uomName, uomId)
        setCurrency(currencyName, currencyCode)
        findViewById<EditText>(R.id.edtQty).setText(itemQty.toString())
        findViewById<EditText>(R.id.edtRate).setText(itemRate.toString())
        findViewById<TextView>(R.id.txtAmount).text = amount.toString()
        // Attached after the initial setText, so the amount shown first is the one passed in.
        findViewById<EditText>(R.id.edtQty).addTextChangedListener(this)
        findViewById<EditText>(R.id.edtRate).addTextChangedListener(this)

        findViewById<LinearLayout>(R.id.ll_item_group).setOnClickListener {
            mClickListener?.onClickItemGroupDropDown()
        }
        findViewById<LinearLayout>(R.id.ll_item).setOnClickListener {
            mClickListener?.onClickItemDropDown()
        }
        findViewById<LinearLayout>(R.id.ll_uom).setOnClickListener {
            mClickListener?.onClickUomDropDown()
        }
        findViewById<LinearLayout>(R.id.ll_currency).setOnClickListener {
            mClickListener?.onClickCurrencyDropDown()
        }

        findViewById<Button>(R.id.cancelButton).setOnClickListener {
            this@EditPurchaseOrderDialog.dismiss()
        }

        // Quantity or rate text that does not parse leaves the dialog open and sends nothing.
        findViewById<Button>(R.id.doneButton).setOnClickListener {
            val poItemQty = findViewById<EditText>(R.id.edtQty).text.toString().toDoubleOrNull()
            val poItemRate = findViewById<EditText>(R.id.edtRate).text.toString().toDoubleOrNull()
            if (poItemQty != null && poItemRate != null) {
                mClickListener?.onClickEditPurchaseOrderItemDone(
                    position,
                    itemGroupId, itemGroupName, changedItemGroupId, changedItemGroupName,
                    itemId, itemName, changedItemId, changedItemName,
                    findViewById<TextView>(R.id.txtUom).tag?.toString(),
                    findViewById<TextView>(R.id.txtUom).text.toString(),
                    findViewById<TextView>(R.id.txtCurrency).tag?.toString(),
                    findViewById<TextView>(R.id.txtCurrency).text.toString(),
                    poItemQty, poItemRate, poItemQty * poItemRate
                )
                this@EditPurchaseOrderDialog.dismiss()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Keeps the amount at quantity x rate while either is typed. It is left as it was while one
     * of them does not parse.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val poItemQty = findViewById<EditText>(R.id.edtQty).text.toString().toDoubleOrNull()
        val poItemRate = findViewById<EditText>(R.id.edtRate).text.toString().toDoubleOrNull()
        if (poItemQty != null && poItemRate != null) {
            findViewById<TextView>(R.id.txtAmount).text = (poItemQty * poItemRate).toString()
        }
    }

    /**
     * The setters need the views created in onCreate, so call them only after the dialog has
     * been shown.
     */
    fun setItemGroup(itemGroupName: String?, itemGroupId: String?) {
        Log.d(TAG, "setItemGroup $itemGroupName ,$itemGroupId")
        findViewById<TextView>(R.id.txtItemGroup).text = itemGroupName
        changedItemGroupId = itemGroupId
        changedItemGroupName = itemGroupName
    }

    fun setItem(itemName: String?, itemId: String?) {
        Log.d(TAG, "setItem $itemName ,$itemId")
        findViewById<TextView>(R.id.txtItem).text = itemName
        changedItemId = itemId
        changedItemName = itemName
    }

    fun setUom(uomName: String?, uomId: String?) {
        findViewById<TextView>(R.id.txtUom).text = uomName
        findViewById<TextView>(R.id.txtUom).tag = uomId
    }

    fun setCurrency(currencyName: String?, currencyId: String?) {
        findViewById<TextView>(R.id.txtCurrency).text = currencyName
        findViewById<TextView>(R.id.txtCurrency).tag = currencyId
    }
}
