// Hand-written stand-in for the accessors the Kotlin Android Extensions plugin generated from activity_transfer_request.xml.
package kotlinx.android.synthetic.main.activity_transfer_request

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
 * These getters search the activity's view tree on every read and hold nothing. Two reads return
 * the same view only because the layout still contains it.
 */
val Activity.btnApplyALl: AppCompatButton get() = findViewById(R.id.btnApplyALl)
val Activity.btnDefault: AppCompatButton get() = findViewById(R.id.btnDefault)
/**
 * consTransferRequestMain is cast to LinearLayout where it is read, so a different view class
 * under that id throws ClassCastException there.
 */
val Activity.consTransferRequestMain: LinearLayout get() = findViewById(R.id.consTransferRequestMain)
val Activity.content_short_and_filter: LinearLayout get() = findViewById(R.id.content_short_and_filter)
val Activity.editableCheckBox: CheckBox get() = findViewById(R.id.editableCheckBox)
val Activity.ll_close: LinearLayout get() = findViewById(R.id.ll_close)
val Activity.ll_filter: LinearLayout get() = findViewById(R.id.ll_filter)
val Activity.ll_no_records_found: LinearLayout get() = findViewById(R.id.ll_no_records_found)
val Activity.ll_transferSearch: LinearLayout get() = findViewById(R.id.ll_transferSearch)
val Activity.llAscendingBg: LinearLayout get() = findViewById(R.id.llAscendingBg)
val Activity.llDescendingBg: LinearLayout get() = findViewById(R.id.llDescendingBg)
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
/**
 * The nine radio-button getters from rbFromLocation to rbTransferRequestId are separate lookups.
 * rbRaisedBy and rbStatus share names and ids with the indent-assessment package, and rbStatus and
 * rbItemMasterGroup share them with the purchase-order package.
 */
val Activity.rbFromLocation: RadioButton get() = findViewById(R.id.rbFromLocation)
val Activity.rbItemMasterGroup: RadioButton get() = findViewById(R.id.rbItemMasterGroup)
val Activity.rbRaisedBy: RadioButton get() = findViewById(R.id.rbRaisedBy)
val Activity.rbReceivedStatus: RadioButton get() = findViewById(R.id.rbReceivedStatus)
val Activity.rbRequestDate: RadioButton get() = findViewById(R.id.rbRequestDate)
val Activity.rbSendStatus: RadioButton get() = findViewById(R.id.rbSendStatus)
val Activity.rbStatus: RadioButton get() = findViewById(R.id.rbStatus)
val Activity.rbToLocation: RadioButton get() = findViewById(R.id.rbToLocation)
val Activity.rbTransferRequestId: RadioButton get() = findViewById(R.id.rbTransferRequestId)
val Activity.rv_tr_status: RecyclerView get() = findViewById(R.id.rv_tr_status)
/**
 * rv_transferRequest holds the request rows, and rv_tr_status is a second RecyclerView of the same
 * declared type. Mixing up the two still compiles.
 */
val Activity.rv_transferRequest: RecyclerView get() = findViewById(R.id.rv_transferRequest)
val Activity.sv_search_transfer: SearchView get() = findViewById(R.id.sv_search_transfer)
/**
 * The read casts to SwipeRefreshLayout, so the layout must hold one under this id.
 */
val Activity.transferRequest_refreshLayout: SwipeRefreshLayout get() = findViewById(R.id.transferRequest_refreshLayout)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.txtAscending: TextView get() = findViewById(R.id.txtAscending)
val Activity.txtDescending: TextView get() = findViewById(R.id.txtDescending)
