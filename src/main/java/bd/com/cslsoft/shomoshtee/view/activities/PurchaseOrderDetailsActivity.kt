/*
 * Shows one purchase order's header and item lines, lets the user change item lines and the
 * supplier, and sends approval with or without remarks. onCreate reads the order id from the
 * intent, wires the buttons and creates the presenter. Each onResume asks the presenter for the
 * summary and four lookup lists, which come back through the show and got callbacks. Those
 * callbacks fill the views and the five spinner lists. Editing runs from the edit dialogs to a
 * CommonSpinnerDialog keyed by a type string, back to an onGet method, then to the edit dialog's
 * done callback, which updates the local row and posts JSON through the presenter.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.contact.PurchaseOrderDetailContact
import bd.com.cslsoft.shomoshtee.model.api.APIMethodKeys
import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem
import bd.com.cslsoft.shomoshtee.model.modelclass.CurrencyItem
import bd.com.cslsoft.shomoshtee.model.modelclass.GroupItem
import bd.com.cslsoft.shomoshtee.model.modelclass.PoItemInfo
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderDetailsResult
import bd.com.cslsoft.shomoshtee.model.modelclass.Suppliertem
import bd.com.cslsoft.shomoshtee.model.modelclass.UomItem
import bd.com.cslsoft.shomoshtee.presenter.PurchaseOrderDetailPresenter
import bd.com.cslsoft.shomoshtee.utility.DateUtilities
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.utility.Sorting
import bd.com.cslsoft.shomoshtee.view.adapters.OnEditItemClickListenerForPoDetails
import bd.com.cslsoft.shomoshtee.view.adapters.PurchaseOrderDetailsItemAdapter
import bd.com.cslsoft.shomoshtee.view.dialogs.AlertDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.CommonSpinnerDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.EditPurchaseOrderDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.PoDetailsEditSuppliersDialog

import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.gson.JsonObject

import java.util.ArrayList

class PurchaseOrderDetailsActivity : AppCompatActivity(), OnEditItemClickListenerForPoDetails,
    EditPurchaseOrderDialog.OnDropDownForPo,
    CommonSpinnerDialog.CommonSpinnerItemClickListener,
    PoDetailsEditSuppliersDialog.OnDropDownForPoEditSupplier,
    PurchaseOrderDetailContact.PurchaseOrderDetailView {
    /**
     * Null until showPurchaseOrderDetailSummary succeeds; the supplier edit icon and the item edit
     * path read its fields with !!, so it must be loaded before either is used.
     */
    var purchaseOrderDetail: PurchaseOrderDetailsResult? = null
    private var sharePressHander: SharedPrefsHandler? = null
    private val TAG = PurchaseOrderDetailsActivity::class.java.name
    private var progressDialog: ProgressDialog? = null
    private var purchaseOrderDetailPresenter: PurchaseOrderDetailContact.PurchaseOrderDetailPresenter? = null
    private var purchaseOrderDetailsItemAdapter: PurchaseOrderDetailsItemAdapter? = null
    /**
     * Each spinner dialog below is created on the first tap of its dropdown and reused afterwards,
     * so it keeps the same instance across openings.
     */
    private var itemGroupListDialog: CommonSpinnerDialog? = null
    private var itemListDialog: CommonSpinnerDialog? = null
    private var uomListDialog: CommonSpinnerDialog? = null
    private var alertDialog: AlertDialog? = null
    private var currencyListDialog: CommonSpinnerDialog? = null
    private var editPurchaseOrderDialog: EditPurchaseOrderDialog? = null
    private var supplierListDialog: CommonSpinnerDialog? = null
    private var poDetailsEditSuppliersDialog: PoDetailsEditSuppliersDialog? = null
    /**
     * The five lists are rebuilt by the got callbacks and handed to spinner dialogs on request; in
     * each item isSelected holds the last confirmed pick and isChecked the pending one.
     */
    val mItemGroupList: MutableList<CommonSpinnerItem> = ArrayList()
    private val mItemList: MutableList<CommonSpinnerItem> = ArrayList()
    private val mUomList: MutableList<CommonSpinnerItem> = ArrayList()
    private val mCurrencyList: MutableList<CommonSpinnerItem> = ArrayList()
    private val mSupplierList: MutableList<CommonSpinnerItem> = ArrayList()
    /**
     * Stays empty unless the intent carries PO_ID; it is sent with every summary request in
     * onResume.
     */
    var mPoId: String = ""
    /**
     * Indexed by the adapter position passed to onClickPoDetailsEdit and
     * onClickEditPurchaseOrderItemDone; holds the same PoItemInfo objects the adapter shows.
     */
    var purchaseOrderDetailsItem: MutableList<PoItemInfo> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_order_details)

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            onBackPressed()

        }
        // A new supplier dialog is built on every tap so it opens with the supplier name and code
        // currently stored in purchaseOrderDetail.
        findViewById<ImageView>(R.id.img_deadline_edit).setOnClickListener {
            poDetailsEditSuppliersDialog = PoDetailsEditSuppliersDialog(
                this@PurchaseOrderDetailsActivity,
                purchaseOrderDetail?.supplierName!!,
                purchaseOrderDetail?.supplierCode!!
            )
            poDetailsEditSuppliersDialog!!.show()
            poDetailsEditSuppliersDialog?.setCancelable(false)
        }
        if (intent.hasExtra(APIMethodKeys.PO_ID)) {
            mPoId = intent.getStringExtra(APIMethodKeys.PO_ID)!!
            Log.d(TAG, "MPoTD $mPoId")
        }
        // The image button approves with empty remarks, while btnApprove below insists on
        // non-empty remarks.
        findViewById<ImageView>(R.id.img_Approve).setOnClickListener {
            purchaseOrderDetailPresenter?.callPurchaseOrderApprove(
                purchaseOrderDetail?.poId,
                ""
            )
            Log.d(TAG, "callPurchaseOrderApprove: ${purchaseOrderDetail?.poId}")

        }
        findViewById<Button>(R.id.btnApprove).setOnClickListener{
            val remarks=findViewById<EditText>(R.id.edtRemarks).text.toString()
            if(remarks.isNotEmpty()){
                purchaseOrderDetailPresenter?.callPurchaseOrderApprove(
                    purchaseOrderDetail?.poId,
                    remarks
                )
                Log.d(TAG, "callPurchaseOrderApprove: ${purchaseOrderDetail?.poId}")

            }else{
                // Blank remarks send no request; only the field error is shown.
                findViewById<EditText>(R.id.edtRemarks).error="Empty"
            }

        }
        // Runs after the listeners are attached; the listeners reach the presenter only when
        // tapped, and by then initialize has already run.
        initialize()
    }

    /**
     * Creates the presenter with this activity as its view, so the presenter's results come back
     * through the callbacks below; Android calls onResume after onCreate, so the presenter exists
     * before the first load.
     */
    fun initialize() {
        purchaseOrderDetailPresenter = PurchaseOrderDetailPresenter(this)
        sharePressHander = SharedPrefsHandler(this)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(" Please wait..")


    }

    /**
     * Reloads the summary and every lookup list on each resume. Each got callback clears its list
     * first, so repeated resumes replace the entries instead of adding duplicates.
     */
    override fun onResume() {
        super.onResume()
        if (purchaseOrderDetailPresenter != null) {
            purchaseOrderDetailPresenter!!.callPurchaseOrderDetailsummary(mPoId)
            purchaseOrderDetailPresenter!!.callCurrency()
            purchaseOrderDetailPresenter!!.callUnitOfMeasurement()
            purchaseOrderDetailPresenter!!.callItemGroup()
            purchaseOrderDetailPresenter!!.callSupplierItem()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        purchaseOrderDetailPresenter?.destroy()
    }

    /**
     * The position indexes purchaseOrderDetailsItem, so that list must match the adapter's order;
     * the dialog receives the row's current values and the order's purchase type.
     */
    override fun onClickPoDetailsEdit(position: Int) {
        Log.d(TAG, "onClickPoDetailsEdit $position")
        val poItemInfo = purchaseOrderDetailsItem[position]
        editPurchaseOrderDialog = EditPurchaseOrderDialog(
            this,
            position,
            poItemInfo.poId,
            poItemInfo.itemGroupId,
            poItemInfo.itemGroupName,
            poItemInfo.itemId,
            poItemInfo.itemName,
            poItemInfo.uomId,
            poItemInfo.uomName,
            poItemInfo.currencyCode,
            poItemInfo.currencyName,
            poItemInfo.itemQty,
            poItemInfo.itemRate,
            poItemInfo.amount,
            purchaseOrderDetail?.purchaseType!!
        )
        editPurchaseOrderDialog?.setCancelable(false)
        editPurchaseOrderDialog?.show()
    }

    /**
     * The type string given here is the key that onGetSpinnerItemData, onSpinnerItemDoneClick and
     * onSpinnerItemCancelClick later match on, so it must stay identical in all four places.
     */
    override fun onClickItemGroupDropDown() {
        if (itemGroupListDialog == null) {
            itemGroupListDialog = CommonSpinnerDialog.getInstance("ItemGroup")
            itemGroupListDialog?.isCancelable = false
        }
        itemGroupListDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    override fun onClickItemDropDown() {
        Log.d(TAG, "onClickItemDropDown")
        if (itemListDialog == null) {
            itemListDialog = CommonSpinnerDialog.getInstance("Item")
            itemListDialog?.isCancelable = false
        }
        itemListDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    override fun onClickUomDropDown() {
        Log.d(TAG, "onClickUomDropDown")
        if (uomListDialog == null) {
            uomListDialog = CommonSpinnerDialog.getInstance("Uom")
            uomListDialog?.isCancelable = false
        }
        uomListDialog?.show(supportFragmentManager, "FILTER_DIALOG")

    }

    override fun onClickCurrencyDropDown() {
        Log.d(TAG, "onClickCurrencyDropDown")
        if (currencyListDialog == null) {
            currencyListDialog = CommonSpinnerDialog.getInstance("Currency")
            currencyListDialog?.isCancelable = false
        }
        currencyListDialog?.show(supportFragmentManager, "FILTER_DIALOG")

    }

    /**
     * Called by the edit dialog; original and changed ids arrive separately, and an empty or null
     * changed id means that field was left as it was.
     */
    override fun onClickEditPurchaseOrderItemDone(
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
    ) {
        Log.d(
            TAG,
            "onClickEditPurchaseOrderItemDone position $position, itemGroupId $itemGroupId ,itemGroupName $itemGroupName, changedItemGroupId $changedItemGroupId ,changedItemGroupName $changedItemGroupName, itemId $itemId, itemName $itemName changedItemId $changedItemId ,changedItemName $changedItemName, uomId $uomId, uomName $uomName currencyId $currencyId, currencyName $currencyName ,poItemQty $poItemQty ,poItemRate $poItemRate amount $amount "
        )
        val info = purchaseOrderDetailsItem[position]
        // Example: itemGroupId "5" with changedItemGroupId "" keeps group 5; with
        // changedItemGroupId "7" the row takes 7 and its changed name. A null original becomes the
        // text "null" through toString.
        if (changedItemGroupId.isNullOrEmpty()) {
            info.itemGroupId = itemGroupId.toString()
            info.itemGroupName = itemGroupName.toString()
        } else {
            info.itemGroupId = changedItemGroupId.toString()
            info.itemGroupName = changedItemGroupName.toString()
        }
        if (changedItemId.isNullOrEmpty()) {
            info.itemId = itemId.toString()
            info.itemName = itemName.toString()
        } else {
            info.itemId = changedItemId.toString()
            info.itemName = changedItemName.toString()
        }
        // Unit, currency, quantity, rate and amount carry no changed variants and are always
        // copied from the arguments.
        info.uomId = uomId.toString()
        info.uomName = uomName.toString()
        info.currencyCode = currencyId.toString()
        info.currencyName = currencyName.toString()
        info.itemQty = poItemQty
        info.itemRate = poItemRate
        info.amount = amount
        // The row object is shared with the adapter's list, so the new values show at once, before
        // the server answers.
        purchaseOrderDetailsItemAdapter?.notifyDataSetChanged()
        // The payload carries both the original and the changed item and group ids, along with the
        // final unit, currency, quantity and rate; amount is updated only in the local row.
        val jsonObject = JsonObject()
        jsonObject.addProperty("poId", info.poId)
        jsonObject.addProperty("itemId", itemId)
        jsonObject.addProperty("changedItemId", changedItemId)
        jsonObject.addProperty("itemGroupId", itemGroupId)
        jsonObject.addProperty("changedItemGroupId", changedItemGroupId)
        jsonObject.addProperty("uomId", uomId)
        jsonObject.addProperty("currencyCode", currencyId)
        jsonObject.addProperty("itemQty", poItemQty)
        jsonObject.addProperty("itemRate", poItemRate)

        purchaseOrderDetailPresenter?.updatePurchaseOderItem(jsonObject)

    }

    /**
     * The spinner dialog asks for its data by type; a type string not listed here leaves the
     * dialog's data unset.
     */
    override fun onGetSpinnerItemData(itemTpe: String?) {
        Log.d(TAG, "onGetSpinnerItemData $itemTpe")
        when (itemTpe) {
            "ItemGroup" -> itemGroupListDialog?.setData(mItemGroupList)
            "Item" -> itemListDialog?.setData(mItemList)
            "Uom" -> uomListDialog?.setData(mUomList)
            "Currency" -> currencyListDialog?.setData(mCurrencyList)
            "Supplier" -> supplierListDialog?.setData(mSupplierList)
        }
    }

    /**
     * The position indexes the list that matches the type, so it must come from the same list
     * handed out in onGetSpinnerItemData.
     */
    override fun onSpinnerItemDoneClick(position: Int, itemTpe: String?) {
        when (itemTpe) {
            "ItemGroup" -> onGetItemGroup(position)
            "Item" -> onGetItem(position)
            "Uom" -> onGetUom(position)
            "Currency" -> onGetCurrency(position)
            "Supplier" -> onGetSupplier(position)

        }
    }

    /**
     * Clears both flags on every entry, then marks one, so at most one group is selected. The
     * choice goes to editPurchaseOrderDialog, which must already be open.
     */
    fun onGetItemGroup(position: Int) {
        Log.d(TAG, "POSITION: $position")
        for (spinnerItem in mItemGroupList) {
            spinnerItem.isChecked = false
            spinnerItem.isSelected = false
        }
        val spinnerItem = mItemGroupList[position]
        spinnerItem.isChecked = true
        spinnerItem.isSelected = true
        editPurchaseOrderDialog!!.setItemGroup(spinnerItem.itemName, spinnerItem.itemId)
    }

    /**
     * Same single-selection step as onGetItemGroup, applied to the item list and sent to the item
     * field of the edit dialog.
     */
    fun onGetItem(position: Int) {
        Log.d(TAG, "POSITION: $position")
        for (spinnerItem in mItemList) {
            spinnerItem.isChecked = false
            spinnerItem.isSelected = false
        }
        val spinnerItem = mItemList[position]
        spinnerItem.isChecked = true
        spinnerItem.isSelected = true
        editPurchaseOrderDialog!!.setItem(spinnerItem.itemName, spinnerItem.itemId)
    }

    /**
     * Same single-selection step for units of measure.
     */
    fun onGetUom(position: Int) {
        Log.d(TAG, "POSITION: $position")
        for (spinnerItem in mUomList) {
            spinnerItem.isChecked = false
            spinnerItem.isSelected = false
        }
        val spinnerItem = mUomList[position]
        spinnerItem.isChecked = true
        spinnerItem.isSelected = true
        editPurchaseOrderDialog!!.setUom(spinnerItem.itemName, spinnerItem.itemId)
    }

    /**
     * Unlike the others, the pick goes to the supplier edit dialog, which exists only after the
     * supplier edit icon was tapped.
     */
    fun onGetSupplier(position: Int) {
        Log.d(TAG, "POSITION: $position")
        for (spinnerItem in mSupplierList) {
            spinnerItem.isChecked = false
            spinnerItem.isSelected = false
        }
        val spinnerItem = mSupplierList[position]
        spinnerItem.isChecked = true
        spinnerItem.isSelected = true
        poDetailsEditSuppliersDialog!!.setSupplier(spinnerItem.itemName, spinnerItem.itemId)
    }

    /**
     * Same single-selection step for currencies.
     */
    fun onGetCurrency(position: Int) {
        Log.d(TAG, "POSITION: $position")
        for (spinnerItem in mCurrencyList) {
            spinnerItem.isChecked = false
            spinnerItem.isSelected = false
        }
        val spinnerItem = mCurrencyList[position]
        spinnerItem.isChecked = true
        spinnerItem.isSelected = true
        editPurchaseOrderDialog!!.setCurrency(spinnerItem.itemName, spinnerItem.itemId)
    }

    override fun onSpinnerItemCancelClick(itemTpe: String?) {
        Log.d(TAG, "onSpinnerItemCancelClick $itemTpe")
        when (itemTpe) {
            "ItemGroup" -> cancelItemGroupListDialog()
            "Item" -> cancelItemListDialog()
            "Uom" -> cancelUomListDialog()
            "Currency" -> cancelCurrencyListDialog()
            "Supplier" -> cancelSupplierListDialog()
        }
    }

    /**
     * Cancel resets isChecked from isSelected. Example: A was confirmed, B was ticked, then Cancel
     * gives A checked and B unchecked, dropping the pending pick.
     */
    fun cancelItemGroupListDialog() {
        Log.d(TAG, "cancelItemGroupListDialog ")
        for (spinnerItem in mItemGroupList) {
            spinnerItem.isChecked = spinnerItem.isSelected
        }
    }

    fun cancelItemListDialog() {
        Log.d(TAG, "cancelItemGroupListDialog ")
        for (spinnerItem in mItemList) {
            spinnerItem.isChecked = spinnerItem.isSelected
        }
    }

    fun cancelUomListDialog() {
        Log.d(TAG, "cancelItemGroupListDialog ")
        for (spinnerItem in mUomList) {
            spinnerItem.isChecked = spinnerItem.isSelected
        }
    }

    fun cancelCurrencyListDialog() {
        Log.d(TAG, "cancelItemGroupListDialog ")
        for (spinnerItem in mCurrencyList) {
            spinnerItem.isChecked = spinnerItem.isSelected
        }
    }

    fun cancelSupplierListDialog() {
        Log.d(TAG, "cancelItemGroupListDialog ")
        for (spinnerItem in mSupplierList) {
            spinnerItem.isChecked = spinnerItem.isSelected
        }
    }

    override fun onClickSupplierDropdown() {
        Log.d(TAG, "onClickSupplierDown")
        if (supplierListDialog == null) {
            supplierListDialog = CommonSpinnerDialog.getInstance("Supplier")
            supplierListDialog?.isCancelable = false
        }
        supplierListDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    /**
     * Updates the local model and the label before the request is sent; the request carries only
     * the order id and the new supplier code.
     */
    override fun onClckSupplierDone(supplierName: String?, supplierId: String?) {
        Log.d(TAG, "supplierName: ${purchaseOrderDetail?.poId}  $supplierName")
        purchaseOrderDetail?.supplierName = supplierName.toString()
        findViewById<TextView>(R.id.txtSupplierName).text = supplierName
        val jsonObject = JsonObject()
        jsonObject.addProperty("poId", purchaseOrderDetail?.poId)
        jsonObject.addProperty("supplierCode", supplierId)
        purchaseOrderDetailPresenter?.updateSupplier(jsonObject)
    }

    /**
     * Given to the presenter on request; the !! requires initialize to have run and a token to be
     * stored.
     */
    override fun getToken(): String {
        return sharePressHander?.token!!
    }

    /**
     * On failure nothing on screen changes and the message is not shown.
     */
    override fun showPurchaseOrderDetailSummary(
        success: Boolean,
        response: PurchaseOrderDetailsResult?,
        message: String
    ) {
        Log.d(TAG, "showPurchaseOrderDetailSummary $response")
        if (success) {
            // Both dates go through DateUtilities with the same pair of patterns before display.
            val formatApproveDate: String = DateUtilities.formateDateFromstring(
                "dd/MM/yyyy",
                "dd MMM, yyyy",
                response!!.approvedDate
            )
            val formatDeliveryDate: String = DateUtilities.formateDateFromstring(
                "dd/MM/yyyy",
                "dd MMM, yyyy",
                response.deliveryDate
            )
            findViewById<TextView>(R.id.txtSupplierName).text = response.supplierName
            findViewById<TextView>(R.id.txtStatus).text = response.status
            findViewById<TextView>(R.id.txtPoNumber).text = response.poNo
            findViewById<TextView>(R.id.txtPoAmount).text = response.currencySymbol + " " + response.poAmount
            findViewById<TextView>(R.id.txtProjectName).text = response.projectName
            findViewById<TextView>(R.id.txtPurchaseType).text = response.purchaseType
            findViewById<TextView>(R.id.txtApprovedBy).text = response.raisedByEmpName
            findViewById<TextView>(R.id.txtApprovedDate).text = formatApproveDate
            findViewById<TextView>(R.id.txtItemMasterGroup).text = response.itemMasterGroup
            findViewById<TextView>(R.id.txtDeliveryDate).text = formatDeliveryDate
            Log.d(TAG, "terst ${response.isEditable}")
            // A missing or empty remark shows blank; otherwise the text is wrapped in angle
            // brackets.
            if (response.remarks.isNullOrEmpty()) {
                findViewById<TextView>(R.id.txtRemarks).text = ""
            } else {
                findViewById<TextView>(R.id.txtRemarks).text = "<" + response.remarks + ">"
            }
            // isEditable switches all four editing controls together: the approve icon, the
            // remarks field, the approve button and the supplier edit icon.
            if (response.isEditable) {
                findViewById<ImageView>(R.id.img_Approve).visibility = View.VISIBLE
                findViewById<EditText>(R.id.edtRemarks).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnApprove).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_deadline_edit).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.img_Approve).visibility = View.GONE
                findViewById<EditText>(R.id.edtRemarks).visibility = View.GONE
                findViewById<Button>(R.id.btnApprove).visibility = View.GONE
                findViewById<ImageView>(R.id.img_deadline_edit).visibility = View.GONE
            }

            // The response is stored only after the views are filled; the item edit path and the
            // supplier edit dialog read it from here.
            purchaseOrderDetail = response
            // toMutableList makes a new list holding the same PoItemInfo objects, so field edits
            // through this list are seen by the adapter, which gets the response's own list.
            purchaseOrderDetailsItem = response.poItemInfo.toMutableList()
            Log.d(TAG, "sdjjshj $purchaseOrderDetailsItem")
            // A new adapter is built on every successful load, so a resume after an edit shows the
            // server's data.
            purchaseOrderDetailsItemAdapter = PurchaseOrderDetailsItemAdapter(purchaseOrderDetail!!.poItemInfo, this, ViewBinderHelper(), response.isEditable)
            val rcvPurchaseOrderDetails = findViewById<RecyclerView>(R.id.rcv_purchaseOrderDetails)
            rcvPurchaseOrderDetails.setHasFixedSize(true)
            rcvPurchaseOrderDetails.layoutManager = LinearLayoutManager(this)
            rcvPurchaseOrderDetails.adapter = purchaseOrderDetailsItemAdapter
        }
    }

    override fun gotCurrency(
        success: Boolean,
        currencyItems: List<CurrencyItem>?,
        errorTitle: String?
    ) {
        // A failed or null result leaves the previous list untouched. The currency list is not
        // sorted, unlike the other lists.
        if (success && currencyItems != null) {
            mCurrencyList.clear()
            for (i in currencyItems.indices) {
                val item = CommonSpinnerItem(
                    currencyItems[i].currencyName,
                    currencyItems[i].currencyCode,
                    "1",
                    false
                )
                mCurrencyList.add(item)
            }


        }

    }

    /**
     * Label is the unit name and id the unit id; the list is sorted with Sorting.sortItem only
     * when it is not empty.
     */
    override fun gotUnitOfMeasurement(
        success: Boolean,
        uomItems: List<UomItem>?,
        errorTitle: String?
    ) {
        if (success && uomItems != null) {
            Log.d(TAG, "gotUnitOfMeasurement $uomItems")
            mUomList.clear()
            for (i in uomItems.indices) {
                val item = CommonSpinnerItem(
                    uomItems[i].unitOfMeasurementName,
                    uomItems[i].unitOfMeasurementId,
                    "1",
                    false
                )
                mUomList.add(item)
            }
            if (!mUomList.isEmpty()) {
                Sorting.sortItem(mUomList, true)
            }


        }
    }

    /**
     * One response fills two lists: the item list from each entry's item name and id, and the
     * group list from its group name and id, so both get one entry per GroupItem.
     */
    override fun gotItemGroup(
        success: Boolean,
        groupItem: List<GroupItem>?,
        errorTitle: String?
    ) {
        if (success) {
            if (groupItem != null) {
                Log.d(TAG, "gotUnitOfMeasurement $groupItem")
                mItemList.clear()
                for (i in groupItem.indices) {
                    val item = CommonSpinnerItem(
                        groupItem[i].itemName,
                        groupItem[i].itemID,
                        "1",
                        false
                    )
                    mItemList.add(item)
                }
                // Only the item list is sorted; the group list keeps the response order.
                if (!mItemList.isEmpty()) {
                    Sorting.sortItem(mItemList, true)
                }
            }
            if (groupItem != null) {
                Log.d(TAG, "gotUnitOfMeasurement $groupItem")
                mItemGroupList.clear()
                for (i in groupItem.indices) {
                    // Group entries use the six-argument constructor, with both extra flags set to
                    // true.
                    val item = CommonSpinnerItem(
                        groupItem[i].groupItemName,
                        groupItem[i].groupItemID,
                        "1",
                        false,
                        true,
                        true
                    )
                    mItemGroupList.add(item)
                }


            }

        }

    }

    /**
     * Suppliers show their short name and carry supplierCode as the id, which onClckSupplierDone
     * sends back as supplierCode.
     */
    override fun gotSupplier(
        success: Boolean,
        supplierItem: List<Suppliertem>?,
        errorTitle: String?
    ) {
        if (success && supplierItem != null) {
            Log.d(TAG, "gotUnitOfMeasurement $supplierItem")
            mSupplierList.clear()
            for (i in supplierItem.indices) {
                val item = CommonSpinnerItem(
                    supplierItem[i].supplierShortName,
                    supplierItem[i].supplierCode,
                    "1",
                    false
                )
                mSupplierList.add(item)
            }
            if (!mSupplierList.isEmpty()) {
                Sorting.sortItem(mSupplierList, true)
            }


        }
    }

    /**
     * Shows the result in an alert whether or not the update succeeded; the local row is not
     * changed back on failure.
     */
    override fun updatedPurchaseOderItem(
        success: Boolean,
        errorTitle: String?,
        errorMessage: String?
    ) {
        showErrorMessage(errorTitle, errorMessage)

    }

    /**
     * The approval result is shown with an empty title, whatever the status.
     */
    override fun approvedPurchaseOrder(status: Boolean, message: String) {
        showErrorMessage("", message)
    }

    /**
     * Shows the supplier update result in an alert on success and on failure alike; the label set
     * in onClckSupplierDone stays either way.
     */
    override fun updatedSupplier(
        success: Boolean,
        errorTitle: String?,
        errorMessage: String?
    ) {
        showErrorMessage(errorTitle, errorMessage)
    }

    override fun showLoading() {
        progressDialog?.show()

    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * Retry uses the same progress dialog as loading, so a retry state looks like a load in
     * progress.
     */
    override fun showRetry() {
        progressDialog?.show()
    }

    override fun hideRetry() {
        progressDialog?.dismiss()
    }

    /**
     * Each call builds a new non-cancelable alert under the shared tag, replacing the stored
     * reference.
     */
    override fun showErrorMessage(title: String?, message: String?) {
        alertDialog = AlertDialog.getInstance("Ok", "", title, message, null)
        alertDialog?.isCancelable = false
        alertDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    override fun forceLogout() {

    }

    override fun context(): Context {
        return this
    }

    /**
     * Returns a new handler each call instead of the instance made in initialize.
     */
    override fun sharedPrefsHandler(): SharedPrefsHandler? {
        return SharedPrefsHandler(this)
    }

    override fun activityLifeCycle(): String {
        return ""
    }
}
