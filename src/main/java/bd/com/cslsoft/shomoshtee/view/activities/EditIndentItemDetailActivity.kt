/*
 * Shows one indent item passed in the "indent" extra, lets the user change its purchase quantity,
 * remarks and list of transfer entries, and sends the result through the presenter on save.
 * setFieldValues builds two lists from the item's transfer breakdown in the same order: the
 * adapter's rows for display and the IndentAssessmentItem model that save sends. Every add, edit
 * and delete changes both lists at the same position and then recomputes the total transfer
 * quantity. Choosing a location is a chain of callbacks: the add-transfer dialog asks for the
 * dropdown, the spinner dialog asks for the locations loaded by getLocation, and the chosen
 * location starts a stock lookup whose result goes back into the add-transfer dialog.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.contact.EditIndentItemDetailContact
import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssessmentItem
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssessmentItemTransferInfo
import bd.com.cslsoft.shomoshtee.model.modelclass.ItemInfoItem
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferBreakDownInfoItem
import bd.com.cslsoft.shomoshtee.presenter.EditIndentItemDetailPresenter
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.view.adapters.EditIndentItemAdapter
import bd.com.cslsoft.shomoshtee.view.adapters.OnEditItemDetailClickListener
import bd.com.cslsoft.shomoshtee.view.dialogs.AddTransferDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.AlertDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.CommonSpinnerDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.EditPurchaseQuantityDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.EditTransferQuantityDialog

import com.chauthai.swipereveallayout.ViewBinderHelper

class EditIndentItemDetailActivity : AppCompatActivity(),
    EditIndentItemDetailContact.EditIndentItemDetailView, OnEditItemDetailClickListener,
    AddTransferDialog.OnDropDownForTransferFromLocation,
    CommonSpinnerDialog.CommonSpinnerItemClickListener,
    EditTransferQuantityDialog.OnDropDownForDoneButton,
    EditPurchaseQuantityDialog.OnClickDropDownPurchaseQntyDone {

    private var addTransferDialog: AddTransferDialog? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Created on the first dropdown request and reused after that, so it keeps its loaded data and
     * checked states between openings.
     */
    private var transferToListDialog: CommonSpinnerDialog? = null
    private var presenter: EditIndentItemDetailContact.EditIndentItemDetailPresenter? = null
    private var progressDialog: ProgressDialog? = null
    private val TAG: String = this::class.java.name
    /**
     * Stays null when the activity starts without the "indent" extra; most handlers then do
     * nothing through safe calls, while those using !! throw.
     */
    private var indentAssessmentItemDetail: IndentAssessmentItem? = null
    private var editIndentItemAdapter: EditIndentItemAdapter? = null
    private var editTransferQuantityDialog: EditTransferQuantityDialog? = null
    private var editPurchaseQuantityDialog: EditPurchaseQuantityDialog? = null
    /**
     * Starts empty and is replaced by the list from gotLocation on success; positions reported by
     * the spinner dialog index into this list.
     */
    private var mTransferLocation: List<CommonSpinnerItem>? = ArrayList()
    private var indentAssessmentItemName = ""
    /**
     * Copied from the item so new adapter rows and the recomputed total label carry the same unit.
     */
    private var uomid = ""
    private var uomName = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_indent_item_detail)
        // The presenter is created in initialize, so it must run before getLocation, which would
        // otherwise be skipped by the safe call.
        initialize()
        // Locations are requested at start-up so the spinner dialog has data when it first asks
        // for it in onGetSpinnerItemData.
        presenter?.getLocation()
        if (intent.hasExtra("indent")) {
            setFieldValues()
        }
        setOnClickListener()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the activity itself finishes being destroyed.
        presenter?.destroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun initialize() {
        presenter = EditIndentItemDetailPresenter(this)
        //Progress Dialog
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(" Please wait..")
    }

    /**
     * Reads the serialized item, fills the labels, and builds both the adapter list and the model
     * list from the same transfer breakdown.
     */
    fun setFieldValues() {

        val mItemInfoItem: ItemInfoItem =
            intent.getSerializableExtra("indent") as ItemInfoItem

        uomid = mItemInfoItem.uomId.toString()
        uomName = mItemInfoItem.uomName.toString()

        //Items
        val txtItemName: TextView = findViewById(R.id.txtIndentItemValue)
        txtItemName.text = mItemInfoItem.itemName

        val txtIndentQtyValue: TextView = findViewById(R.id.txtIndentQtyValue)
        txtIndentQtyValue.text = mItemInfoItem.indentQty.toString() + " " + mItemInfoItem.uomName

        //TxtPurchaseQtyValue
        val txtPurchaseQtyValue: TextView = findViewById(R.id.txtPurchaseQtyValue)
        txtPurchaseQtyValue.text =
            mItemInfoItem.purchaseQty.toString() + " " + mItemInfoItem.uomName

        Log.d(TAG, "mItemInfoItem ${txtPurchaseQtyValue.text}")
        Log.d(TAG, "mItemInfoItem ${mItemInfoItem.purchaseQty.toString()}")

        //TxtTransferQty
        val TxtTransferQty: TextView = findViewById(R.id.txtTransferQty)
        TxtTransferQty.text =
            mItemInfoItem.transferQty.toString() + " " + mItemInfoItem.uomName

        //Transfer list

        editIndentItemAdapter = EditIndentItemAdapter(
            (mItemInfoItem.transferBreakDownInfo ?: mutableListOf()) as MutableList<TransferBreakDownInfoItem>,
            mOnItemClick = this@EditIndentItemDetailActivity, ViewBinderHelper()
        )
        // The adapter was given the breakdown list itself, with an empty list when the item has
        // none, so a row position here matches an index in the model list built below.
        val rvEditIndentItemDetail: RecyclerView = findViewById(R.id.rvEditIndentItemDetail)
        rvEditIndentItemDetail.setHasFixedSize(true)
        rvEditIndentItemDetail.layoutManager = LinearLayoutManager(this)
        rvEditIndentItemDetail.adapter = editIndentItemAdapter


        //List of Transfer
        val transferInfoList: MutableList<IndentAssessmentItemTransferInfo> = mutableListOf()
        // Existing entries keep their breakdown id and get isAddded false, which separates them
        // from entries added in onClickAddUpdateTransferLocation.
        if (mItemInfoItem.transferBreakDownInfo != null) {
            for (item in mItemInfoItem.transferBreakDownInfo!!) {
                transferInfoList.add(
                    IndentAssessmentItemTransferInfo(
                        transferBreakdownId = item?.transferLocationBreakDownID,
                        transferLocationId = item?.transferLocationID,
                        transferQty = item?.transferQty,
                        isAddded = false,
                        transferLocationName = item?.locationShortName,
                        stockQty = item?.stockQty
                    )
                )
            }
        }
        // The name is kept for the titles of the transfer and purchase dialogs; this throws if the
        // item has no name.
        indentAssessmentItemName = mItemInfoItem.itemName!!
        // This is the model that save sends. Save copies the text typed into edtRemarks into it.
        indentAssessmentItemDetail = IndentAssessmentItem(
            indentNo = mItemInfoItem.indentNo,
            itemId = mItemInfoItem.itemId,
            indentQty = mItemInfoItem.indentQty,
            purchaseQty = mItemInfoItem.purchaseQty,
            transferQty = mItemInfoItem.transferQty,
            remarks = findViewById<EditText>(R.id.edtRemarks).text.toString(),
            transferBreakDownInfoList = transferInfoList
        )
    }

    fun setOnClickListener() {
        findViewById<LinearLayout>(R.id.llAddTemplateTask).setOnClickListener {
            addTransferDialog = AddTransferDialog(
                activity = this@EditIndentItemDetailActivity,
                itemName = indentAssessmentItemName
            )
            addTransferDialog?.setCancelable(false)
            addTransferDialog?.show()

        }

        findViewById<LinearLayout>(R.id.llEditPurchaseQtyValue).setOnClickListener {
            // The purchase dialog gets the indent quantity minus the current total transfer, which
            // updateTransferQty keeps up to date; for example, an indent of 10.0 with transfers of
            // 4.0 passes 6.0.
            val transferQnty = indentAssessmentItemDetail?.indentQty?.minus(
                indentAssessmentItemDetail?.transferQty!!
            )

            editPurchaseQuantityDialog = EditPurchaseQuantityDialog(
                this@EditIndentItemDetailActivity,
                indentAssessmentItemName,
                transferQnty,
                indentAssessmentItemDetail?.purchaseQty
            )
            editPurchaseQuantityDialog!!.show()
        }

        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(R.id.btnSave).setOnClickListener {
            // Remarks are read at save time, so text typed after the screen opened is what gets
            // sent.
            indentAssessmentItemDetail?.remarks = findViewById<EditText>(R.id.edtRemarks).text.toString()
            presenter?.updateIndentAssessmentItem(indentAssessmentItemDetail)
            Log.d(TAG, "indentAssessmentItemDetail${indentAssessmentItemDetail.toString()}")
        }
    }

    override fun mOnItemClickListener(position: Int) {
        // A tap on a row only shows a toast; editing and deleting come through the separate
        // callbacks below.
        Toast.makeText(this, "Click on Add ", Toast.LENGTH_SHORT).show()
    }

    override fun onClickEdit(position: Int) {
        Log.d(TAG, "onClickEdit " + position)

        // The model list has the same order as the adapter rows, so the row position picks the
        // matching entry; a null location name, quantity or stock quantity throws here.
        val transferInfo = indentAssessmentItemDetail?.transferBreakDownInfoList?.get(position)!!

        //Show Edit Dialog
        editTransferQuantityDialog = EditTransferQuantityDialog(
            this@EditIndentItemDetailActivity,
            position,
            itemName = indentAssessmentItemName,
            transferLocationName = transferInfo.transferLocationName!!,
            transferQty = transferInfo.transferQty!!,
            stockQty = transferInfo.stockQty!!
        )
        editTransferQuantityDialog!!.show()

    }

    override fun onClickDelete(position: Int, isDeleted: Boolean) {
        // Removing from the model and from the adapter at the same position keeps the two lists
        // aligned for later edits and deletes.
        indentAssessmentItemDetail?.transferBreakDownInfoList?.removeAt(position)
        editIndentItemAdapter?.removeItem(position)
        editIndentItemAdapter?.notifyDataSetChanged()
        // The total is recomputed after the removal, so a deleted 3.5 drops 5.5 to 2.0.
        updateTransferQty()

    }

    override fun onClickDropDownTransferFromLocation() {

        if (transferToListDialog == null) {
            // The "TransferTo" type comes back in onGetSpinnerItemData and the spinner callbacks,
            // and selects which list to supply.
            transferToListDialog =
                CommonSpinnerDialog.getInstance(
                    "TransferTo"
                )
            transferToListDialog?.isCancelable = false
        }
        transferToListDialog?.show(supportFragmentManager, "FILTER_DIALOG")

    }

    override fun onClickAddUpdateTransferLocation(
        locationId: String?,
        locationName: String?,
        transferQty: Double,
        stockQty: Double
    ) {
        Log.d(
            TAG,
            " onClickAddUpdateTransferLocation locationId $locationId transferQty $transferQty"
        )

        // New entries have an empty breakdown id and isAddded true, unlike the entries loaded in
        // setFieldValues.
        val transferInfo = IndentAssessmentItemTransferInfo(
            transferBreakdownId = "",
            transferLocationId = locationId,
            transferQty = transferQty,
            isAddded = true,
            transferLocationName = locationName,
            stockQty = stockQty
        )
        indentAssessmentItemDetail?.transferBreakDownInfoList?.add(transferInfo)
        // The adapter row is built separately from the model entry but appended at the same end,
        // which keeps positions matched.
        editIndentItemAdapter?.addItem(
            TransferBreakDownInfoItem(
                transferLocationBreakDownID = "",
                transferLocationID = locationId,
                transferLocationName = locationName,
                locationShortName = locationName,
                transferQty = transferQty,
                stockQty = stockQty,
                uomid = uomid,
                uomName = uomName,
                isNewlyAdded = true
            )
        )

        // With an existing 2.0 and a new 3.5, the total becomes 5.5.
        updateTransferQty()
        editIndentItemAdapter?.notifyDataSetChanged()
        Log.d(TAG, " onClickAddUpdateTransferLocation locationId ${indentAssessmentItemDetail}")
    }

    /**
     * The total is recomputed from the whole list, not incremented, so additions, edits and
     * deletions all stay correct. It is kept in the model, which the purchase dialog and save read,
     * and shown with its unit. For example, 2.0 + 3.5 shows "5.5 kg". This throws if any entry has
     * a null transferQty.
     */
    private fun updateTransferQty() {
        var totalTransferQty = 0.0
        if (indentAssessmentItemDetail != null) {
            for (item in indentAssessmentItemDetail?.transferBreakDownInfoList.orEmpty()) {
                totalTransferQty += item.transferQty!!
            }

        }
        indentAssessmentItemDetail?.transferQty = totalTransferQty
        //Updated Transfer Qty Value
        val txtTransferQty: TextView = findViewById(R.id.txtTransferQty)
        txtTransferQty.text = totalTransferQty.toString() + " " + uomName
    }

    override fun onGetSpinnerItemData(itemTpe: String?) {
        // Only the "TransferTo" type is answered; any other type leaves the dialog without data.
        when (itemTpe) {
            "TransferTo" -> {
                if (transferToListDialog != null) {
                    transferToListDialog?.setData(mTransferLocation as MutableList<CommonSpinnerItem>)
                }
            }
        }

    }

    override fun onSpinnerItemDoneClick(position: Int, itemTpe: String?) {
        Log.d(TAG, "onSpinnerItemDoneClick $position" + " , " + itemTpe)

        //Selected Location

        val mSelectedTransferOrderLocationItem = mTransferLocation!![position]
        //get stock Quantity Based On Location and ItemId
        presenter?.getItemStockQtyByLocationAndItemId(
            indentAssessmentItemDetail?.itemId,
            mSelectedTransferOrderLocationItem.itemId
        )

        Log.d(TAG, "onSpinnerItemDoneClick ${mSelectedTransferOrderLocationItem.itemName}")

        // This expects the add-transfer dialog to exist, as it is created by the llAddTemplateTask
        // click.
        addTransferDialog!!.setOrderCostHead(
            locationName = mSelectedTransferOrderLocationItem.itemName,
            locationId = mSelectedTransferOrderLocationItem.itemId
        )

    }

    override fun onSpinnerItemCancelClick(itemTpe: String?) {
        Log.d(TAG, "onSpinnerItemCancelClick " + itemTpe)
        // Each item's isChecked is set back to its isSelected value, so ticks made in the dialog
        // before cancelling are undone.
        for (item in mTransferLocation!!) {
            if (item.isSelected) {
                item.isChecked = true
            } else {
                item.isChecked = false
            }
        }
    }

    override fun onEditTransferLocation(position: Int, transferQty: Double) {
        Log.d(TAG, "onEditTransferLocation:  " + position + " transferQty " + transferQty)
        //Add Updated Qty to list
        indentAssessmentItemDetail!!.transferBreakDownInfoList!![position].transferQty = transferQty
        editIndentItemAdapter?.updateTransferQty(position, transferQty)
        //update the data
        editIndentItemAdapter?.notifyDataSetChanged()
        updateTransferQty()

    }

    override fun onClickDropDownPurchaseQntyDone(purchaseQnty: String) {
        Log.d(TAG, "purchaseQnty:  " + purchaseQnty)
        // The text is parsed as a Double, so a non-numeric value throws NumberFormatException; the
        // label then shows the typed text as it is, without the unit.
        indentAssessmentItemDetail!!.purchaseQty = purchaseQnty.toDouble()
        val txtPurchaseQtyValue: TextView = findViewById(R.id.txtPurchaseQtyValue)
        txtPurchaseQtyValue.text = purchaseQnty
    }


    /**
     * A new SharedPrefsHandler is made for each call, and a missing token throws.
     */
    override fun getToken(): String = sharedPrefsHandler().token!!

    override fun updatedIndentAssessmentItem(
        success: Boolean,
        errorTitle: String?,
        errorMessage: String?
    ) {
        // The alert is shown whether the update succeeded or failed, with whatever title and
        // message the presenter sends.
        showErrorMessage(errorTitle, errorMessage)
    }

    override fun gotLocation(
        success: Boolean,
        locations: MutableList<CommonSpinnerItem>?,
        errorTitle: String?,
        errorMessage: String?
    ) {
        if (success) {
            // On success the cached list is replaced, even by a null list from the presenter.
            mTransferLocation = locations
        } else {
            showErrorMessage("", errorMessage)
        }

    }

    override fun gotItemStockQty(
        success: Boolean,
        stockQty: Double?,
        errorTitle: String?,
        errorMessage: String?
    ) {
        // The stock quantity is passed on whether or not the lookup succeeded, so the dialog may
        // receive null.
        addTransferDialog?.setItemStockQty(stockQty)
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showRetry() {
        // Retry uses the same progress dialog as loading, so showing and hiding either one acts on
        // the same dialog.
        progressDialog?.show()
    }

    override fun hideRetry() {
        progressDialog?.dismiss()
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // A new alert is made on each call and shown with the same "FILTER_DIALOG" tag that the
        // spinner dialog uses.
        alertDialog = AlertDialog.getInstance(
            "Ok", "", title, message, null
        )
        alertDialog?.isCancelable = false
        alertDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    override fun context(): Context = this


    override fun activityLifeCycle(): String = ""

    override fun forceLogout() {

    }

    /**
     * Each call makes a new handler bound to this activity rather than reusing one.
     */
    override fun sharedPrefsHandler(): SharedPrefsHandler = SharedPrefsHandler(this@EditIndentItemDetailActivity)

}
