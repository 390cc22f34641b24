package bd.com.cslsoft.shomoshtee.view.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.SearchView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.contact.PurchaseOrderContact
import bd.com.cslsoft.shomoshtee.model.api.APIMethodKeys
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderStatusList
import bd.com.cslsoft.shomoshtee.presenter.PurchaseOrderPresenter
import bd.com.cslsoft.shomoshtee.utility.Device
import bd.com.cslsoft.shomoshtee.utility.PurchaseOrderApprovedDateComparator
import bd.com.cslsoft.shomoshtee.utility.PurchaseOrderDateComparator
import bd.com.cslsoft.shomoshtee.utility.PurchaseOrderReverseApprovedDateComparator
import bd.com.cslsoft.shomoshtee.utility.PurchaseOrderReverseDateComparator
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.utility.Sorting
import bd.com.cslsoft.shomoshtee.view.adapters.OnClickListenersForOrder
import bd.com.cslsoft.shomoshtee.view.adapters.OnItemClickListenerForPurchaseOrderStatus
import bd.com.cslsoft.shomoshtee.view.adapters.PurchaseOrderAdapter
import bd.com.cslsoft.shomoshtee.view.adapters.PurchaseOrderStatusListAdapter
import bd.com.cslsoft.shomoshtee.view.dialogs.AlertDialog

import kotlinx.android.synthetic.main.activity_purchase_order.*

import java.util.Collections

/**
 * Lists purchase orders from the presenter and offers a search box, a side panel to filter by
 * status and editability and to sort by one of twelve categories, plus row clicks that open the
 * details screen. The full fetched list and the shown list are kept apart, so filtering can be
 * redone from the full set.
 */
class PurchaseOrderActivity : BaseActivity(), OnClickListenersForOrder,
    OnItemClickListenerForPurchaseOrderStatus, PurchaseOrderContact.PurchaseOrderView {

    override var TAG = PurchaseOrderActivity::class.java.name

    private var purchaseOrderPresenter: PurchaseOrderContact.PurchaseOrderPresenter? = null
    private var sharePressHander: SharedPrefsHandler? = null
    private var progressDialog: ProgressDialog? = null
    private var alertDialog: AlertDialog? = null
    private var purchaseOrderAdapter: PurchaseOrderAdapter? = null
    /**
     * Holds one entry per distinct status in the last fetch, with a check flag used by Apply as
     * the status filter.
     */
    var statusList: MutableList<PurchaseOrderStatusList> = ArrayList()
    /**
     * Full result of the last successful fetch. Apply rebuilds the shown list from this one, so it
     * must not be filtered itself.
     */
    private var mPurchaseOrderList: MutableList<PurchaseOrderResult> = ArrayList()
    /**
     * The list handed to the adapter and shown on screen.
     */
    private var mAccessPurchaseOrderList: MutableList<PurchaseOrderResult> = ArrayList()
    /**
     * Holds one of the twelve category strings set by the radio handlers, or null until one is
     * picked. Apply compares against the same literals, so the two sets must change together.
     */
    private var sortOrFilterCategory: String? = null
    /**
     * Holds "Ascending" or "Descending". Picking a category resets it to "Ascending".
     */
    private var sortType: String? = null
    private var isVisibleSearchOption = false
    /**
     * Empty means no filter: the default title is shown and the presenter gets an empty filter
     * option.
     */
    private var cameFromIntent: String = ""

    /**
     * Skips starting this same activity class. clazz must not be null.
     */
    override fun startActivity(clazz: Class<*>?) {
        if (clazz!!.name != PurchaseOrderActivity::class.java.name) {
            startActivity(Intent(this, clazz))
        }
    }

    override fun forceLogout() {
    }

    override fun activityLifeCycle(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_purchase_order
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is read only when present. Without it the field stays empty and the default
        // title is used.
        if (intent.hasExtra("cameFromIntent")) {
            cameFromIntent = intent.getStringExtra("cameFromIntent")!!
        }
        initialize()
        setOnClickListner()

        Log.d(TAG, "cameFromIntent " + cameFromIntent)
    }

    /**
     * A new intent clears the filter instead of reading the new intent's extras. The next onResume
     * then shows the default title and fetches unfiltered.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        cameFromIntent = ""
        Log.d(TAG, "onNewIntent ")
    }

    /**
     * Refetches every time the screen comes to the foreground, so the list reflects changes made
     * on the details screen.
     */
    override fun onResume() {
        super.onResume()
        if (cameFromIntent.isEmpty()) {
            tv_title.text = "Purchase Orders"
        } else {
            tv_title.text = cameFromIntent
        }

        // The filter option must be set before the fetch so the fetch uses it.
        purchaseOrderPresenter?.setFilterOption(cameFromIntent)

        purchaseOrderPresenter?.callPurchaseOrders()
    }

    override fun onDestroy() {
        super.onDestroy()
        purchaseOrderPresenter?.destroy()
    }

    /**
     * Runs in onCreate, before the first onResume uses the presenter.
     */
    fun initialize() {
        sharePressHander = SharedPrefsHandler(this)
        purchaseOrderPresenter = PurchaseOrderPresenter(this)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(" Please wait..")
    }

    fun setOnClickListner() {

        // Pull-to-refresh does not reload. It stops the spinner at once and toggles the search bar
        // instead.
        purchaseOrder_refreshLayout.setOnRefreshListener {
            purchaseOrder_refreshLayout.isRefreshing = false
            if (isVisibleSearchOption) {
                ll_purchaseOrderSearch.visibility = View.GONE
                isVisibleSearchOption = false
            } else {
                ll_purchaseOrderSearch.visibility = View.VISIBLE
                isVisibleSearchOption = true
            }
        }

        sv_search_purchaseOrder.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            // Filters the adapter on every keystroke, so typing before the first successful
            // non-empty load does nothing. Returning false keeps the SearchView's default
            // handling.
            override fun onQueryTextChange(newText: String): Boolean {
                purchaseOrderAdapter?.filter?.filter(newText)
                Log.d(TAG, "onQueryTextChange  " + newText)
                return false
            }
        })

        consPurchaseOrderMain.setOnClickListener {
            onHideSoftKeyboard(sv_search_purchaseOrder)
        }

        // The main list and the sort/filter panel replace each other; only one is visible at a
        // time.
        ll_filter.setOnClickListener(View.OnClickListener {
            consPurchaseOrderMain.visibility = View.GONE
            content_short_and_filter.visibility = View.VISIBLE
        })

        // Closing the panel applies nothing: the choices stay until Apply or Default.
        ll_close.setOnClickListener(View.OnClickListener {
            consPurchaseOrderMain.visibility = View.VISIBLE
            content_short_and_filter.visibility = View.GONE
        })

        // The category strings must match those tested in the Apply handler.
        rbPoId.setOnClickListener { onSelectSortCategory(rbPoId, "PoId") }
        rbPoNo.setOnClickListener { onSelectSortCategory(rbPoNo, "PoNo") }
        rbSupplierName.setOnClickListener { onSelectSortCategory(rbSupplierName, "SupplierName") }
        rbSupplierCode.setOnClickListener { onSelectSortCategory(rbSupplierCode, "SupplierCode") }
        rbPoDate.setOnClickListener { onSelectSortCategory(rbPoDate, "PoDate") }
        rbStatus.setOnClickListener { onSelectSortCategory(rbStatus, "Status") }
        rbProjectName.setOnClickListener { onSelectSortCategory(rbProjectName, "ProjectName") }
        rbProjectShortName.setOnClickListener { onSelectSortCategory(rbProjectShortName, "ProjectShortName") }
        rbPurchaseType.setOnClickListener { onSelectSortCategory(rbPurchaseType, "PurchaseType") }
        rbApprovedBy.setOnClickListener { onSelectSortCategory(rbApprovedBy, "ApprovedBy") }
        rbApprovedDate.setOnClickListener { onSelectSortCategory(rbApprovedDate, "ApprovedDate") }
        rbItemMasterGroup.setOnClickListener { onSelectSortCategory(rbItemMasterGroup, "ItemMasterGroup") }

        // Direction changes only sortType and the highlight. Nothing is re-sorted until Apply.
        llAscendingBg.setOnClickListener(View.OnClickListener {
            sortType = "Ascending"
            llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
            llDescendingBg.setBackgroundResource(R.drawable.descending_background)
            txtAscending.setTextColor(resources.getColor(R.color.colorWhite))
            txtDescending.setTextColor(resources.getColor(R.color.colouGray))
        })

        llDescendingBg.setOnClickListener(View.OnClickListener {
            sortType = "Descending"
            llDescendingBg.setBackgroundResource(R.drawable.descending_background_bg)
            llAscendingBg.setBackgroundResource(R.drawable.ascending_background)
            txtDescending.setTextColor(resources.getColor(R.color.colorWhite))
            txtAscending.setTextColor(resources.getColor(R.color.colouGray))
        })

        // Applies the panel. It closes the panel, rebuilds the shown list from the full list using
        // the checked statuses and the editable box, then sorts it by the chosen category and
        // direction.
        btnApplyALl.setOnClickListener(View.OnClickListener {
            Log.d(TAG, " sortOrFilterCategory: " + sortOrFilterCategory + " , sortType : " + sortType)
            consPurchaseOrderMain.visibility = View.VISIBLE
            content_short_and_filter.visibility = View.GONE
            mAccessPurchaseOrderList.clear()

            // Status is the outer loop and each order matches its own status, as in the sibling lists. With
            // the editable box checked, an order also needs isEditable to be kept. If no status is
            // checked, the list comes out empty.
            for (status in statusList) {
                for (data in mPurchaseOrderList) {
                    if (status.check && status.statusName == data.status &&
                        (!editableCheckBox.isChecked || data.isEditable)
                    ) {
                        mAccessPurchaseOrderList.add(data)
                    }
                }
            }

            // Any sortType other than "Ascending" takes the descending branch. With no category
            // chosen, the list keeps its status-grouped order.
            val ascending = sortType == "Ascending"
            when (sortOrFilterCategory) {
                "PoId" -> Sorting.poIdsDataSort(mAccessPurchaseOrderList, ascending)
                "PoNo" -> Sorting.poNosDataSort(mAccessPurchaseOrderList, ascending)
                "SupplierName" -> Sorting.supplierNameDataSort(mAccessPurchaseOrderList, ascending)
                "SupplierCode" -> Sorting.supplierCodeDataSort(mAccessPurchaseOrderList, ascending)
                "PoDate" -> Collections.sort(
                    mAccessPurchaseOrderList,
                    if (ascending) PurchaseOrderDateComparator() else PurchaseOrderReverseDateComparator()
                )
                "Status" -> Sorting.purchaseOrderStatusSort(mAccessPurchaseOrderList, ascending)
                "ProjectName" -> Sorting.parchaseOrderProjectNameSort(mAccessPurchaseOrderList, ascending)
                "ProjectShortName" -> Sorting.parchaseOrderProjectShortNameSort(mAccessPurchaseOrderList, ascending)
                "PurchaseType" -> Sorting.parchaseOrderPurchaseTypeSort(mAccessPurchaseOrderList, ascending)
                "ApprovedBy" -> Sorting.parchaseOrderApprovedBySort(mAccessPurchaseOrderList, ascending)
                "ApprovedDate" -> Collections.sort(
                    mAccessPurchaseOrderList,
                    if (ascending) PurchaseOrderApprovedDateComparator() else PurchaseOrderReverseApprovedDateComparator()
                )
                "ItemMasterGroup" -> Sorting.parchaseOrderItemMasterGroupSort(mAccessPurchaseOrderList, ascending)
            }

            // The adapter stays null until a load succeeds with at least one row. Before that, the
            // filtered result is built but not shown.
            purchaseOrderAdapter?.setData(mAccessPurchaseOrderList)

            Log.d(TAG, "mAccessPurchaseOrderList: " + mAccessPurchaseOrderList)
        })

        // Clears the sort buttons and the direction highlight, returns to the list, and refetches.
        // The refetch refills both lists and rebuilds the status list with every status checked.
        btnDefault.setOnClickListener(View.OnClickListener {
            for (radioButton in sortRadioButtons()) {
                radioButton.isChecked = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    radioButton.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                }
            }
            sortOrFilterCategory = null
            llAscendingBg.setBackgroundResource(R.drawable.ascending_background)
            llDescendingBg.setBackgroundResource(R.drawable.descending_background)
            txtAscending.setTextColor(resources.getColor(R.color.colouGray))
            txtDescending.setTextColor(resources.getColor(R.color.colouGray))

            consPurchaseOrderMain.visibility = View.VISIBLE
            content_short_and_filter.visibility = View.GONE

            purchaseOrderPresenter?.callPurchaseOrders()
        })
    }

    private fun sortRadioButtons(): List<RadioButton> = listOf(
        rbPoId, rbPoNo, rbSupplierName, rbSupplierCode, rbPoDate, rbStatus, rbProjectName,
        rbProjectShortName, rbPurchaseType, rbApprovedBy, rbApprovedDate, rbItemMasterGroup
    )

    /**
     * Each sort button enables Apply and Default, sets its category, and resets the direction to
     * ascending. Only one button stays checked because the others are unchecked here by hand.
     */
    private fun onSelectSortCategory(selected: RadioButton, category: String) {
        btnApplyALl.isEnabled = true
        btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)

        btnDefault.isEnabled = true
        btnDefault.setBackgroundResource(R.drawable.login_button_selector)

        sortOrFilterCategory = category
        sortType = "Ascending"

        if (selected.isChecked) {
            for (radioButton in sortRadioButtons()) {
                radioButton.isChecked = radioButton == selected
                // buttonTintList exists only from API 21, so older devices keep the default tint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    radioButton.buttonTintList = ContextCompat.getColorStateList(
                        this, if (radioButton == selected) R.color.blue else R.color.colorGray
                    )
                }
            }
            // Highlights Ascending to match the sortType just set.
            llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
            llDescendingBg.setBackgroundResource(R.drawable.descending_background)
            txtAscending.setTextColor(resources.getColor(R.color.colorWhite))
            txtDescending.setTextColor(resources.getColor(R.color.colouGray))
        }
    }

    /**
     * view must not be null.
     */
    override fun onHideSoftKeyboard(view: View?) {
        Device.hideSoftKeyboard(this, view!!)
    }

    /**
     * The details screen receives the order id under APIMethodKeys.PO_ID.
     */
    override fun onItemClickListenerForOrder(mPoId: String) {
        startActivity(
            Intent(this, PurchaseOrderDetailsActivity::class.java).putExtra(APIMethodKeys.PO_ID, mPoId)
        )
    }

    /**
     * Throws if the handler or the stored token is null. The handler is created in onCreate.
     */
    override fun getToken(): String {
        return sharePressHander?.token!!
    }

    /**
     * On success both lists are replaced with the same result, and the shown one is put in
     * PurchaseOrderSummaryComparator order: editable first, then status sequence, then newest PO
     * date. The adapter and status list are rebuilt only for a non-empty result. The progress bar
     * is hidden on every path.
     */
    override fun ShowPurchaseOrderSummary(
        success: Boolean,
        response: List<PurchaseOrderResult>?,
        message: String
    ) {
        Log.d(TAG, "ShowPurchaseOrderSummary " + response)
        if (success && response != null) {
            mPurchaseOrderList.clear()
            mAccessPurchaseOrderList.clear()
            mPurchaseOrderList.addAll(response)
            mAccessPurchaseOrderList.addAll(response)
            mAccessPurchaseOrderList.sortWith(PurchaseOrderSummaryComparator)

            if (mAccessPurchaseOrderList.isNotEmpty()) {
                ll_no_records_found.visibility = View.GONE
                // A new adapter and layout manager are installed on every successful, non-empty
                // load, so the list starts again from the top after each fetch.
                purchaseOrderAdapter = PurchaseOrderAdapter(mAccessPurchaseOrderList, this@PurchaseOrderActivity)
                rv_purchaseOrder.isNestedScrollingEnabled = false
                rv_purchaseOrder.layoutManager = LinearLayoutManager(this@PurchaseOrderActivity)
                rv_purchaseOrder.adapter = purchaseOrderAdapter
                setPurchaseOrderStatusList()
            } else {
                ll_no_records_found.visibility = View.VISIBLE
                // The emptied list may still back the adapter of an earlier load.
                purchaseOrderAdapter?.notifyDataSetChanged()
            }
        } else {
            ll_no_records_found.visibility = View.VISIBLE
        }
        progress_bar.visibility = View.GONE
    }

    /**
     * Builds one entry per distinct status in the full list, each checked, so Apply with no
     * changes keeps every order. A new statusList is made on each call, so earlier check choices
     * are dropped on every reload.
     */
    fun setPurchaseOrderStatusList() {
        statusList = ArrayList()
        val list: MutableList<String> = ArrayList()
        for (data in mPurchaseOrderList) {
            list.add(data.status)
        }
        Sorting.removeDuplicateEntry(list)
        for (data in list) {
            statusList.add(PurchaseOrderStatusList(data, true))
        }

        rv_po_status.setHasFixedSize(false)
        rv_po_status.layoutManager = LinearLayoutManager(this@PurchaseOrderActivity)
        rv_po_status.adapter = PurchaseOrderStatusListAdapter(statusList, this@PurchaseOrderActivity)
    }

    override fun context(): Context {
        return this
    }

    override fun sharedPrefsHandler(): SharedPrefsHandler {
        if (sharePressHander == null) {
            sharePressHander = SharedPrefsHandler(this)
        }
        return sharePressHander!!
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.hide()
    }

    override fun showRetry() {
        progressDialog?.show()
    }

    override fun hideRetry() {
        progressDialog?.hide()
    }

    /**
     * A new dialog is created for every error, with "Ok" as the only labelled button.
     */
    override fun showErrorMessage(title: String?, message: String?) {
        alertDialog = AlertDialog.getInstance("Ok", "", title, message, null)
        alertDialog?.isCancelable = false
        alertDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    /**
     * Called by the status list. It sets check on every status whose name contains statusName, so
     * one call can change several entries. It takes effect only when Apply is pressed.
     */
    override fun onItemClickListener(isCheckd: Boolean, statusName: String) {
        Log.d(TAG, "isCheckd: " + isCheckd + "    statusName: " + statusName)
        for (status in statusList) {
            if (status.statusName.contains(statusName)) {
                status.check = isCheckd
            }
        }
    }
}
