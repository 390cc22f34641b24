/*
 * Shows one transfer request, whose id comes from the launching intent, and lets the user split
 * each item's quantity across destination locations and then approve the request. On every resume
 * the presenter is asked for the detail summary and the location list, and its callbacks fill the
 * header views, rebuild the item adapter and store the locations in mTransferTo. Item rows call
 * back into onClickAddListener or onClickEditListener, which open an add or an edit dialog. That
 * dialog's dropdown opens a CommonSpinnerDialog typed "AddTransferTo" or "EditTransferTo", and the
 * type routes the chosen location back to the dialog that asked for it. Confirming a dialog first
 * changes the in-memory item and refreshes the adapter, then sends a JSON request through the
 * presenter, whose reply is shown in an alert.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.contact.TransferRequestDetailContact
import bd.com.cslsoft.shomoshtee.model.api.APIMethodKeys
import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferBreakDownInfo
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestDetails
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestDetailsItem
import bd.com.cslsoft.shomoshtee.presenter.TransferRequestDetailPresenter
import bd.com.cslsoft.shomoshtee.utility.DateUtilities
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.view.adapters.OnEditItemClickListenerForTransferDetail
import bd.com.cslsoft.shomoshtee.view.adapters.OnEditItemClickListenerForTransferDetails
import bd.com.cslsoft.shomoshtee.view.adapters.TransferRequestItemAdapter
import bd.com.cslsoft.shomoshtee.view.dialogs.AddTransferRequestDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.AlertDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.CommonSpinnerDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.EditTransferRequestDialog

import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.gson.JsonObject

import kotlinx.android.synthetic.main.activity_transfer_request_details.*

class TransferRequestDetailsActivity : AppCompatActivity(), OnEditItemClickListenerForTransferDetails,
        OnEditItemClickListenerForTransferDetail,
        EditTransferRequestDialog.OnDropDownForTransferTo,
        AddTransferRequestDialog.OnDropDownForTransfer,
        CommonSpinnerDialog.CommonSpinnerItemClickListener,
        TransferRequestDetailContact.TransferRequestDetailView {

    private val TAG = TransferRequestDetailsActivity::class.java.name
    // The last edit dialog opened; onGetEditTransfer writes the picked location into it, so it
    // must already be set when an "EditTransferTo" pick arrives.
    private var editTransferRequestDialog: EditTransferRequestDialog? = null
    // The last add dialog opened; it supplies the item id for the stock lookup and receives both
    // the picked location and the stock quantity.
    private var addTransferRequestDialog: AddTransferRequestDialog? = null

    private var progressDialog: ProgressDialog? = null
    private var alertDialog: AlertDialog? = null

    // Created in initialize, which runs at the end of onCreate, so onResume and later callbacks
    // see it set.
    private var transferRequestDetailPresenter: TransferRequestDetailContact.TransferRequestDetailPresenter? = null
    // The summary from the latest successful load; both approve buttons send its transferReqID,
    // not mTransferReqID.
    private var transferRequestDetails: TransferRequestDetails? = null

    // Holds the summary's item list; the add and edit handlers index it and mutate its elements.
    // The adapter gets a copy of the list made with toMutableList, but the elements are the same
    // objects, so changes made here show up after notifyDataSetChanged.
    var transferRequestDetailsItem: List<TransferRequestDetailsItem> = mutableListOf()
    val transferBreakdownItem: MutableList<TransferBreakDownInfo> = mutableListOf()

    private var transferRequestItemAdapter: TransferRequestItemAdapter? = null

    // Shared by the add and edit flows, so only the most recently opened location picker is
    // referenced.
    private var transferToListDialog: CommonSpinnerDialog? = null
    // Filled by gotLocation; in each entry itemId is used as the location id and itemName as its
    // label, while isSelected marks the confirmed pick and isChecked the pick currently shown.
    var mTransferTo: List<CommonSpinnerItem> = mutableListOf()


    // Stays empty when the intent lacks the extra, and the summary request is then sent with the
    // empty id.
    var mTransferReqID: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_request_details)

        if (intent.hasExtra(APIMethodKeys.TRANSFER_REQ_ID)) {
            mTransferReqID = intent.getStringExtra(APIMethodKeys.TRANSFER_REQ_ID)!!
        }


        llBack.setOnClickListener(View.OnClickListener { view -> onBackPressed() })

        // The quick-approve icon sends an empty remark, whereas btnApprove below requires one.
        img_complete_task.setOnClickListener(View.OnClickListener {
            transferRequestDetailPresenter?.callTransferRequestApprove(transferRequestDetails?.transferReqID, "")
            Log.d(TAG, "callPurchaseOrderApprove: " + transferRequestDetails?.transferReqID)
        })

        btnApprove.setOnClickListener(View.OnClickListener {
            val remarks = edtRemarks.text.toString()
            // A blank remark is not sent; the field shows an error instead.
            if (remarks.isNotEmpty()) {
                transferRequestDetailPresenter?.callTransferRequestApprove(transferRequestDetails?.transferReqID, remarks)
                Log.d(TAG, "callPurchaseOrderApprove: " + transferRequestDetails?.transferReqID)
            } else {
                edtRemarks.error = "Empty"
            }
        })

        initialize()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen refetches the summary and rebuilds
        // the list from the server's data.
        transferRequestDetailPresenter?.callTransferRequestDetailsummary(mTransferReqID)

        Log.d(TAG, "callTransferRequestDetailsummaryID " + mTransferReqID)

        // Fetched alongside the summary; a picker opened before gotLocation succeeds is given the
        // list as it stands then.
        transferRequestDetailPresenter?.getLocation()

    }

    override fun onDestroy() {
        super.onDestroy()
        transferRequestDetailPresenter?.destroy()
    }


    fun initialize() {
        transferRequestDetailPresenter = TransferRequestDetailPresenter(this)
        // One progress dialog serves both showLoading and showRetry.
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(" Please wait..")
    }
    /**
     * DropDown click listener for EditTransfer request Dialog
     */
    override fun onClickDropDownEditTransferTo() {
        // Built anew on each open, so a pick goes to the dialog whose dropdown opened it.
        transferToListDialog = CommonSpinnerDialog.getInstance("EditTransferTo")
        transferToListDialog?.setCancelable(false)
        transferToListDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    /**
     * DropDown click listener for Add Transfer request Dialog
     */
    override fun OnDropDownForAddTransfer() {
        // Uses the same field and fragment tag as the edit picker; only the "AddTransferTo" type
        // tells the two flows apart.
        transferToListDialog = CommonSpinnerDialog.getInstance("AddTransferTo")
        transferToListDialog?.setCancelable(false)
        transferToListDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }


    /**
     * Add  Transfer request Update click listener  from Add TransferDialog
     */

    override fun onClickAddTransferItem(position: Int, locationId: String?, locationName: String?, uomName: String, transferQty: Double, stockQty: Double) {
        Log.d(TAG, "onClickAddUpdateTransferItem " + position + " " + locationId + "," + locationName + "," + transferQty + "," + stockQty)
        // Here position indexes transferRequestDetailsItem directly. The row keeps what is left to
        // place: a row with transferQty 10 that gets 4 added ends with 6, plus a breakdown entry
        // of 4.
        val referenceTransferRequestDetail: TransferRequestDetailsItem = transferRequestDetailsItem[position]
        val transferQuantity = referenceTransferRequestDetail.transferQty
        referenceTransferRequestDetail.transferQty = transferQuantity.minus(transferQty)

        // A null or empty breakdown list is replaced by a fresh mutable list before the add.
        if (referenceTransferRequestDetail.transferBreakDownInfoList.isNullOrEmpty()) {
            referenceTransferRequestDetail.transferBreakDownInfoList = mutableListOf()
        }

        // The empty breakdown id and isNewlyAdded mark an entry the server has not yet given an
        // id. The row is changed before the request goes out, and addedTransferRequestLocation
        // only shows the result message.
        val transferBreakDownInfo = TransferBreakDownInfo("", locationId, locationName, transferQty = transferQty, stockQty = stockQty, uomName = uomName, isNewlyAdded = true)


        referenceTransferRequestDetail.transferBreakDownInfoList!!.add(transferBreakDownInfo)
        transferRequestItemAdapter?.notifyDataSetChanged()

        val request = JsonObject()
        request.addProperty("transferReqId", referenceTransferRequestDetail.transferReqID)
        request.addProperty("itemId", referenceTransferRequestDetail.itemId)
        request.addProperty("transferLocationID", locationId)
        request.addProperty("transferQty", transferQty)
        transferRequestDetailPresenter?.addTransferRequestLocation(request)

    }

    /**
     * Edit Transfer request Update click listener from Edit TransferDialog
     */
    override fun onClickEditTransferQtyDone(position: Int, itemId: String, locationId: String?, locationName: String?, transferQty: Double) {
        Log.d(TAG, "position " + position + " locationId " + locationId + " locationName " + locationName + " transferQty " + transferQty)
        // The item is matched by itemId rather than by row, because position here is an index into
        // that item's breakdown list.
        var transferBreakDownInfo: TransferBreakDownInfo? = null
        var matchedItem: TransferRequestDetailsItem? = null
        for (item in transferRequestDetailsItem) {
            if (itemId == item.itemId) {
                matchedItem = item
                break
            }
        }
        matchedItem?.let {
            transferBreakDownInfo = it.transferBreakDownInfoList?.get(position)
        }

        // Needs a matched item and a valid breakdown index; the entry is then edited in place, and
        // a null locationName or locationId is stored as the text "null".
        transferBreakDownInfo!!.transferLocationName = locationName.toString()
        transferBreakDownInfo!!.transferLocationID = locationId.toString()
        transferBreakDownInfo!!.transferQty = transferQty


        transferRequestItemAdapter?.notifyDataSetChanged()

        val request = JsonObject()
        request.addProperty("transferReqId", matchedItem?.transferReqID)
        request.addProperty("itemId", itemId)
        // The breakdown id tells the server which entry to update; entries added in this session
        // keep the empty id from onClickAddTransferItem until the summary is reloaded.
        request.addProperty("transferLocationBreakDownID", transferBreakDownInfo!!.transferLocationBreakDownID)

        request.addProperty("transferLocationID", locationId)
        request.addProperty("transferQty", transferQty)
        transferRequestDetailPresenter?.updateTransferRequestLocation(request)


    }

    // Called by the spinner dialog to get its rows; both types receive the same mTransferTo list.
    override fun onGetSpinnerItemData(itemTpe: String?) {

        when (itemTpe) {
            "AddTransferTo" -> {
                transferToListDialog?.setData(mTransferTo)
            }
            "EditTransferTo" -> {
                transferToListDialog?.setData(mTransferTo)
            }
        }
    }


    // Routes the pick by the type string that was passed to getInstance when the picker was
    // opened.
    override fun onSpinnerItemDoneClick(position: Int, itemTpe: String?) {
        Log.d(TAG, "onSpinnerItemDoneClick " + position + " , " + itemTpe)
        when (itemTpe) {
            "AddTransferTo" -> {
                onGetTransferToLocation(position)
            }
            "EditTransferTo" -> {
                onGetEditTransfer(position)
            }
        }
    }


    fun onGetTransferToLocation(position: Int) {
        Log.d(TAG, "onGetTransferToLocation : " + position)

        // Clears every flag and then marks the picked entry, so for an in-range position exactly
        // one location ends up selected.
        for (storeItem in mTransferTo) {
            storeItem.isSelected = false
            storeItem.isChecked = false
        }
        val locItem = mTransferTo[position]
        locItem.isChecked = true
        locItem.isSelected = true

        //Get Item Stock When Dialog Load
        transferRequestDetailPresenter?.getItemStockQtyByLocationAndItemId(addTransferRequestDialog?.itemId, locItem.itemId)
        Log.d(TAG, "Transfer Location id " + locItem.itemId)
        Log.d(TAG, "Item id  " + addTransferRequestDialog?.itemId)

        // Requires an add dialog opened by onClickAddListener.
        addTransferRequestDialog!!.setTransfer(locItem.itemName, locItem.itemId)

    }




    fun onGetEditTransfer(position: Int) {
        Log.d(TAG, "POSITION: " + position)
        // The same single-selection reset as in onGetTransferToLocation.
        for (storeItem in mTransferTo) {
            storeItem.isSelected = false
            storeItem.isChecked = false
        }
        val locItem = mTransferTo[position]
        locItem.isChecked = true
        locItem.isSelected = true
        Log.d(TAG, "onSpinnerItemDoneClick " + locItem.itemName)
        editTransferRequestDialog!!.setTransferto(locItem.itemName, locItem.itemId)

    }


    // Cancel copies isSelected into isChecked, undoing a tick that was not confirmed so the list
    // again shows the last confirmed pick.
    override fun onSpinnerItemCancelClick(itemTpe: String?) {
        Log.d(TAG, "onSpinnerItemCancelClick " + itemTpe)

        for (storeItem in mTransferTo) {
            if (storeItem.isSelected) {
                storeItem.isChecked = true
            } else {
                storeItem.isChecked = false
            }
        }
    }


    override fun getToken(): String {
        // Each call builds a new SharedPrefsHandler, and the stored token must be non-null.
        return sharedPrefsHandler()?.token!!
    }


    override fun showTransferRequestDetailSummary(success: Boolean, summary: TransferRequestDetails?, errorMessage: String?) {
        Log.d(TAG, "showPurchaseOrderDetailSummary " + summary)

        // When the load fails nothing is shown and errorMessage goes unused.
        if (success) {

            // Reformats the request date from the "dd/MM/yyyy" pattern to "dd MMM, yyyy", spelling
            // the month as a short name.
            val date: String = DateUtilities.formateDateFromstring(
                    "dd/MM/yyyy", "dd MMM, yyyy", summary!!.requestDate
            )

            txtFromLocation.text = summary.fromLocationName
            txtTransferRequestId.text = summary.transferReqRef
            txtRequestDate.text = date

            txtReceivedStatus.text = summary.status
            txtSendStatus.text = summary.sendStatus
            // Empty remarks show a single space; other remarks are wrapped in angle brackets.
            if (summary.remarks.isNullOrEmpty()) {
                txtRemark.text = " "
            } else {
                txtRemark.text = "<" + summary.remarks + ">"
            }



            // isEditable shows or hides the approve controls and is also passed to the adapter to
            // control row editing.
            if (summary.isEditable) {
                img_complete_task.visibility = View.VISIBLE
                edtRemarks.visibility = View.VISIBLE
                btnApprove.visibility = View.VISIBLE

            } else {
                img_complete_task.visibility = View.GONE
                edtRemarks.visibility = View.GONE
                btnApprove.visibility = View.GONE
            }

            transferRequestDetails = summary

            // Replaces the shared reference, so later add and edit handlers index the newly loaded
            // items.
            transferRequestDetailsItem = summary.itemInfoList!!

            // A new adapter is built on each load and attached to the RecyclerView below.
            transferRequestItemAdapter = TransferRequestItemAdapter(
                    transferRequestDetailsItem = (summary.itemInfoList as List<TransferRequestDetailsItem>).toMutableList(),
                    mOnClickListener = this,
                    viewBinderHelper = ViewBinderHelper(),
                    isEditable = summary.isEditable
            )

            rcv_transferDetails.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@TransferRequestDetailsActivity)
                adapter = transferRequestItemAdapter
            }
        }
    }


    override fun gotLocation(success: Boolean, transferRequestLocations: List<CommonSpinnerItem>?, errorTitle: String?, errorMessage: String?) {

        if (success) {
            // On failure the previous mTransferTo is kept and the error is shown in an alert.
            mTransferTo = transferRequestLocations as MutableList<CommonSpinnerItem>
        } else {
            showErrorMessage("", errorMessage)
        }
    }

    override fun gotItemStockQty(success: Boolean, stockQty: Double?, errorTitle: String?, errorMessage: String?) {
        // The quantity is passed on whether or not the lookup succeeded, so it may be null.
        addTransferRequestDialog?.setItemStockQty(stockQty)
    }


    // The server's message is shown on success and on failure alike.
    override fun updatedTransferRequestLocation(success: Boolean, errorTitle: String?, errorMessage: String?) {
        showErrorMessage(errorTitle, errorMessage)
    }

    override fun addedTransferRequestLocation(success: Boolean, errorTitle: String?, errorMessage: String?) {
        showErrorMessage(errorTitle, errorMessage)
    }

    override fun approvedTransferRequest(status: Boolean, message: String) {

        // The remarks field is cleared only when approval succeeds; the message is shown either
        // way.
        if (status) {
            edtRemarks.setText("")
        }
        showErrorMessage("", message)

    }


    override fun showLoading() {

        progressDialog?.show()

    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showRetry() {
        progressDialog?.show()
    }

    override fun hideRetry() {
        progressDialog?.dismiss()
    }

    override fun showErrorMessage(errorTitle: String?, errorMessage: String?) {
        // A new alert is built for every message and shown under the same fragment tag that the
        // pickers use.
        alertDialog = AlertDialog.getInstance(
                "Ok", "",
                errorTitle, errorMessage, null)
        alertDialog?.setCancelable(false)
        alertDialog?.show(supportFragmentManager, "FILTER_DIALOG")

    }

    override fun context(): Context {
        return this
    }

    // Left empty.
    override fun forceLogout() {
    }

    // Returns an empty string.
    override fun activityLifeCycle(): String {
        return ""
    }

    override fun sharedPrefsHandler(): SharedPrefsHandler? {
        return SharedPrefsHandler(this)
    }

    // position is an index into the breakdown list of the item matched by itemId, as in
    // onClickEditTransferQtyDone.
    override fun onClickEditListener(position: Int, itemName: String, itemId: String) {
        Log.d(TAG, "onClickEditListener " + position)


        var transferBreakDownInfo: TransferBreakDownInfo? = null
        var matchedItem: TransferRequestDetailsItem? = null
        for (item in transferRequestDetailsItem) {
            if (itemId == item.itemId) {
                matchedItem = item
                break
            }
        }
        matchedItem?.let {
            transferBreakDownInfo = it.transferBreakDownInfoList?.get(position)
        }

        // The edit dialog is seeded with the entry's current values; null text fields reach it as
        // "null" through toString.
        val breakDownInfo = transferBreakDownInfo!!
        editTransferRequestDialog = EditTransferRequestDialog(this, position = position, itemName = itemName, itemId = itemId,
                transferLocationName = breakDownInfo.transferLocationName.toString(), transferLocationID = breakDownInfo.transferLocationID.toString(), uomName = breakDownInfo.uomName.toString(), transferQty = breakDownInfo.transferQty, stockQty = breakDownInfo.stockQty)
        Log.d(TAG, "itemNames " + itemName + ",ItemId " + itemId)
        editTransferRequestDialog!!.show()

    }

    override fun onClickAddListener(position: Int) {
        Log.d(TAG, "onClickAddListener " + position)

        // Here position is a row index in transferRequestDetailsItem. The dialog receives the
        // row's remaining transferQty, which onClickAddTransferItem reduces by each amount added.
        val referenceTransferRequestDetails: TransferRequestDetailsItem = transferRequestDetailsItem[position]
        addTransferRequestDialog = AddTransferRequestDialog(this, position = position, itemName = referenceTransferRequestDetails.itemName, itemId = referenceTransferRequestDetails.itemId, transferQty = referenceTransferRequestDetails.transferQty, uomName = referenceTransferRequestDetails.uomName)
        Log.d(TAG, "ssssssss " + referenceTransferRequestDetails.transferQty)
        addTransferRequestDialog!!.show()

    }
}
