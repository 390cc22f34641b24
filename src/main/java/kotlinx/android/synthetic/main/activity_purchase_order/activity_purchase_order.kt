// Hand-written stand-in for the accessors the Kotlin Android Extensions plugin generated from activity_purchase_order.xml.
package kotlinx.android.synthetic.main.activity_purchase_order

import android.app.Activity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bd.com.cslsoft.shomoshtee.R

/**
 * Every read calls findViewById on the activity's window afresh. A view replaced after
 * setContentView is therefore seen at once, and a repeated read in a hot path repeats the search.
 */
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.ll_filter: LinearLayout get() = findViewById(R.id.ll_filter)
val Activity.ll_close: LinearLayout get() = findViewById(R.id.ll_close)
/**
 * consPurchaseOrderMain is cast to LinearLayout at each read. The layout must keep a LinearLayout,
 * or a subclass of it, under this id, or the read throws ClassCastException.
 */
val Activity.consPurchaseOrderMain: LinearLayout get() = findViewById(R.id.consPurchaseOrderMain)
val Activity.content_short_and_filter: LinearLayout get() = findViewById(R.id.content_short_and_filter)
val Activity.ll_purchaseOrderSearch: LinearLayout get() = findViewById(R.id.ll_purchaseOrderSearch)
val Activity.sv_search_purchaseOrder: SearchView get() = findViewById(R.id.sv_search_purchaseOrder)
val Activity.purchaseOrder_refreshLayout: SwipeRefreshLayout get() = findViewById(R.id.purchaseOrder_refreshLayout)
val Activity.rv_purchaseOrder: RecyclerView get() = findViewById(R.id.rv_purchaseOrder)
val Activity.ll_no_records_found: LinearLayout get() = findViewById(R.id.ll_no_records_found)
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
/**
 * The twelve radio-button getters from rbPoId to rbItemMasterGroup are independent lookups.
 * Nothing here ties them to a group or to each other, so the caller must reconcile their checked
 * states.
 */
val Activity.rbPoId: RadioButton get() = findViewById(R.id.rbPoId)
val Activity.rbPoNo: RadioButton get() = findViewById(R.id.rbPoNo)
val Activity.rbSupplierName: RadioButton get() = findViewById(R.id.rbSupplierName)
val Activity.rbSupplierCode: RadioButton get() = findViewById(R.id.rbSupplierCode)
val Activity.rbPoDate: RadioButton get() = findViewById(R.id.rbPoDate)
val Activity.rbStatus: RadioButton get() = findViewById(R.id.rbStatus)
val Activity.rbProjectName: RadioButton get() = findViewById(R.id.rbProjectName)
val Activity.rbProjectShortName: RadioButton get() = findViewById(R.id.rbProjectShortName)
val Activity.rbPurchaseType: RadioButton get() = findViewById(R.id.rbPurchaseType)
val Activity.rbApprovedBy: RadioButton get() = findViewById(R.id.rbApprovedBy)
val Activity.rbApprovedDate: RadioButton get() = findViewById(R.id.rbApprovedDate)
val Activity.rbItemMasterGroup: RadioButton get() = findViewById(R.id.rbItemMasterGroup)
/**
 * llAscendingBg, llDescendingBg, txtAscending and txtDescending share names and ids with getters
 * in the indent-assessment and transfer-request packages. A file that star-imports more than one
 * of these packages gets ambiguous names and must import them by name.
 */
val Activity.llAscendingBg: LinearLayout get() = findViewById(R.id.llAscendingBg)
val Activity.llDescendingBg: LinearLayout get() = findViewById(R.id.llDescendingBg)
val Activity.txtAscending: TextView get() = findViewById(R.id.txtAscending)
val Activity.txtDescending: TextView get() = findViewById(R.id.txtDescending)
val Activity.rv_po_status: RecyclerView get() = findViewById(R.id.rv_po_status)
val Activity.editableCheckBox: CheckBox get() = findViewById(R.id.editableCheckBox)
val Activity.btnDefault: AppCompatButton get() = findViewById(R.id.btnDefault)
val Activity.btnApplyALl: AppCompatButton get() = findViewById(R.id.btnApplyALl)
