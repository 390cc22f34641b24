// Hand-written stand-in for the accessors the Kotlin Android Extensions plugin generated from activity_indent_assessments.xml.
package kotlinx.android.synthetic.main.activity_indent_assessments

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
 * Each property runs findViewById on the activity's current window every time it is read. Nothing
 * is cached, so reading one repeatedly in a loop or a scroll callback repeats the view-tree search
 * each time.
 */
val Activity.btnApplyALl: AppCompatButton get() = findViewById(R.id.btnApplyALl)
val Activity.btnDefault: AppCompatButton get() = findViewById(R.id.btnDefault)
val Activity.consMainLayout: LinearLayout get() = findViewById(R.id.consMainLayout)
val Activity.content_short_and_filter: LinearLayout get() = findViewById(R.id.content_short_and_filter)
/**
 * The declared type becomes a cast where the property is read. If the layout in use has a view
 * with this id but of another class, the read fails with ClassCastException.
 */
val Activity.editableCheckBox: CheckBox get() = findViewById(R.id.editableCheckBox)
val Activity.ll_close: LinearLayout get() = findViewById(R.id.ll_close)
val Activity.ll_filter: LinearLayout get() = findViewById(R.id.ll_filter)
val Activity.ll_no_records_found: LinearLayout get() = findViewById(R.id.ll_no_records_found)
val Activity.ll_search: LinearLayout get() = findViewById(R.id.ll_search)
val Activity.llAscendingBg: LinearLayout get() = findViewById(R.id.llAscendingBg)
val Activity.llDescendingBg: LinearLayout get() = findViewById(R.id.llDescendingBg)
/**
 * progress_bar, tv_title, ll_filter and several others are also declared in other screens'
 * packages with the same R.id. The import decides which extension a caller gets, and any of them
 * finds the view as long as the receiver's layout contains that id.
 */
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
val Activity.rbIndentReference: RadioButton get() = findViewById(R.id.rbIndentReference)
val Activity.rbMasteGroup: RadioButton get() = findViewById(R.id.rbMasteGroup)
val Activity.rbProject: RadioButton get() = findViewById(R.id.rbProject)
val Activity.rbRaisedBy: RadioButton get() = findViewById(R.id.rbRaisedBy)
val Activity.rbRaisedDate: RadioButton get() = findViewById(R.id.rbRaisedDate)
val Activity.rbStatus: RadioButton get() = findViewById(R.id.rbStatus)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.refreshLayouts: SwipeRefreshLayout get() = findViewById(R.id.refreshLayouts)
val Activity.rv_ia_status: RecyclerView get() = findViewById(R.id.rv_ia_status)
val Activity.sv_search_indentAss: SearchView get() = findViewById(R.id.sv_search_indentAss)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.txtAscending: TextView get() = findViewById(R.id.txtAscending)
val Activity.txtDescending: TextView get() = findViewById(R.id.txtDescending)
