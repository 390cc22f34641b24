// Hand-written stand-in for the accessors the Kotlin Android Extensions plugin generated from activity_report_items_parameters.xml.
package kotlinx.android.synthetic.main.activity_report_items_parameters

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import bd.com.cslsoft.shomoshtee.R

/**
 * Each getter repeats a findViewById search on every read and casts the result to its declared
 * type. An id that names a view of another class in this screen's layout fails with
 * ClassCastException at the read.
 */
val Activity.edtItem: EditText get() = findViewById(R.id.edtItem)
val Activity.edtItemGroup: EditText get() = findViewById(R.id.edtItemGroup)
val Activity.edtItemType: EditText get() = findViewById(R.id.edtItemType)
val Activity.edtProject: EditText get() = findViewById(R.id.edtProject)
/**
 * llBack is also declared for the transfer-request details screen with the same id. Either import
 * reaches the same view on whichever activity is the receiver.
 */
val Activity.llBack: LinearLayout get() = findViewById(R.id.llBack)
val Activity.llItem: LinearLayout get() = findViewById(R.id.llItem)
val Activity.llProject: LinearLayout get() = findViewById(R.id.llProject)
val Activity.llSelectItem: LinearLayout get() = findViewById(R.id.llSelectItem)
val Activity.llSelectItemGroup: LinearLayout get() = findViewById(R.id.llSelectItemGroup)
val Activity.llSelectItemType: LinearLayout get() = findViewById(R.id.llSelectItemType)
val Activity.llSelectProject: LinearLayout get() = findViewById(R.id.llSelectProject)
val Activity.txt_title: TextView get() = findViewById(R.id.txt_title)
