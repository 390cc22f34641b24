// Hand-written stand-in for the accessors the Kotlin Android Extensions plugin generated from activity_transfer_request_details.xml.
package kotlinx.android.synthetic.main.activity_transfer_request_details

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R

/**
 * Each getter searches the activity's views on every read and casts to the declared type.
 * btnApprove must be an AppCompatButton and edtRemarks an EditText in the layout this screen sets.
 */
val Activity.btnApprove: AppCompatButton get() = findViewById(R.id.btnApprove)
val Activity.edtRemarks: EditText get() = findViewById(R.id.edtRemarks)
val Activity.img_complete_task: ImageView get() = findViewById(R.id.img_complete_task)
val Activity.llBack: LinearLayout get() = findViewById(R.id.llBack)
val Activity.rcv_transferDetails: RecyclerView get() = findViewById(R.id.rcv_transferDetails)
val Activity.txtFromLocation: TextView get() = findViewById(R.id.txtFromLocation)
val Activity.txtReceivedStatus: TextView get() = findViewById(R.id.txtReceivedStatus)
/**
 * txtRemark and edtRemarks are different ids, a TextView and an EditText. Reading the wrong one
 * still compiles, because both expose text.
 */
val Activity.txtRemark: TextView get() = findViewById(R.id.txtRemark)
val Activity.txtRequestDate: TextView get() = findViewById(R.id.txtRequestDate)
val Activity.txtSendStatus: TextView get() = findViewById(R.id.txtSendStatus)
val Activity.txtTransferRequestId: TextView get() = findViewById(R.id.txtTransferRequestId)
