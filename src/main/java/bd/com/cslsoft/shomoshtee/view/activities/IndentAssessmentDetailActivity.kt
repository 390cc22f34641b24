/*
 * Shows one indent's assessment detail and lets the user approve it with remarks, acting as the
 * view side of a presenter contract. onCreate builds the presenter, wires the buttons and reads
 * the indent number from the launching intent. onResume then asks the presenter for the summary
 * each time the screen comes back. The presenter answers through
 * showIndentAssessmentDetailSummary, which fills the header, shows or hides the approval controls
 * and stores the response. The approve buttons and the item edit click later read that stored
 * response.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.contact.IndentAssessmentDetailContact
import bd.com.cslsoft.shomoshtee.model.api.APIMethodKeys
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentDetailResult
import bd.com.cslsoft.shomoshtee.presenter.IndentAssessmentDetailPresenter
import bd.com.cslsoft.shomoshtee.utility.DateUtilities
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.view.adapters.IndentAssessmentsDetailAdapter
import bd.com.cslsoft.shomoshtee.view.adapters.OnEditItemClickListener
import bd.com.cslsoft.shomoshtee.view.dialogs.AlertDialog

import com.chauthai.swipereveallayout.ViewBinderHelper

class IndentAssessmentDetailActivity : AppCompatActivity(), OnEditItemClickListener, IndentAssessmentDetailContact.IndentAssessmentDetailView {
    /**
     * Created in initialize and recreated on demand by sharedPrefsHandler if still null; getToken
     * reads the token from it.
     */
    private var sharePressHander: SharedPrefsHandler? = null
    private var alertDialog: AlertDialog? = null
    private var progressDialog: ProgressDialog? = null
    private var indentAssessmentDetailPresenter: IndentAssessmentDetailContact.IndentAssessmentDetailPresenter? = null
    val TAG = IndentAssessmentDetailActivity::class.java.name
    /**
     * Stays empty when the intent carries no indent number, and then onResume makes no request.
     */
    var mIndentId = ""
    /**
     * Null until the first successful summary arrives; until then the approve actions send a null
     * indent number.
     */
    var indentAssessmentDetails: IndentAssesmentDetailResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_indent_assessment_detail)
        initialize()
        setOnClickListner()
        // onCreate finishes before onResume runs, so the id read here is already set for the first
        // summary request.
        if (intent.hasExtra(APIMethodKeys.INDENT_NO)) {
            mIndentId = intent.getStringExtra(APIMethodKeys.INDENT_NO)!!
        }
    }

    override fun onResume() {
        super.onResume()
        if (mIndentId.isNotEmpty()) {
            // Runs on every resume, not only the first, so returning from
            // EditIndentItemDetailActivity fetches the summary again.
            indentAssessmentDetailPresenter?.callIndentAssessmentDetailsummary(mIndentId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        indentAssessmentDetailPresenter?.destroy()
    }

    fun initialize() {
        sharePressHander = SharedPrefsHandler(this)
        // The presenter receives this activity as its view, which is how its results come back
        // through the overridden view methods below.
        indentAssessmentDetailPresenter = IndentAssessmentDetailPresenter(this)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(" Please wait..")
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun setOnClickListner() {
        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            onBackPressed()
        }

        // The image approve sends an empty remarks string and skips the remarks check that the
        // approve button applies.
        findViewById<ImageView>(R.id.img_Approve).setOnClickListener {
            indentAssessmentDetailPresenter?.callIntentAssessmentApprove(indentAssessmentDetails?.indentNo, "")
        }

        findViewById<Button>(R.id.btnApprove).setOnClickListener {

            val edtRemarks = findViewById<EditText>(R.id.edtRemarks)
            val remarks = edtRemarks.text.toString()
            // Empty remarks only show an inline error and send nothing; any non-empty text, even
            // just spaces, is sent as typed.
            if (remarks.isEmpty())
                edtRemarks.error = "Empty!"
            else
                indentAssessmentDetailPresenter?.callIntentAssessmentApprove(indentAssessmentDetails?.indentNo, remarks)
        }

    }

    override fun onItemClickListener(position: Int) {
        Log.d(TAG, "onItemClickListener " + position)
        Toast.makeText(this, "Click on Item: " + position, Toast.LENGTH_SHORT).show()

    }

    override fun onClickEdit(position: Int) {
        Log.d(TAG, "onClickEdit " + position)

        // position indexes the itemInfo list of the last loaded summary, the same list handed to
        // the adapter.
        if (indentAssessmentDetails?.itemInfo?.isNotEmpty()!!) {
            val indentItem = indentAssessmentDetails?.itemInfo?.get(position)!!
            Log.d(TAG, "test " + indentItem)
            val intent = Intent(this, EditIndentItemDetailActivity::class.java)
            val bundle = Bundle()
            // The whole item goes to the edit screen as a serializable extra under the key
            // "indent".
            bundle.putSerializable("indent", indentItem)
            intent.putExtras(bundle)
            startActivity(intent)

        }
    }

    override fun getToken(): String {
        // The handler is created in initialize, so this relies on being called after onCreate.
        return sharePressHander?.token!!
    }

    override fun showIndentAssessmentDetailSummary(success: Boolean, response: IndentAssesmentDetailResult?, errorTitle: String?, message: String) {
        if (success) {
            var date = ""
            // Only a non-empty date is reformatted, from day/month/year with slashes to day, short
            // month name, comma and year; otherwise the date field is set to empty text.
            if (!response?.approvedDate.isNullOrEmpty()) {
                date = DateUtilities.formateDateFromstring("dd/MM/yyyy", "dd MMM, yyyy", response?.approvedDate)
            }
            findViewById<TextView>(R.id.txtProjectName).text = response?.projectName
            findViewById<TextView>(R.id.txtStatus).text = response?.indentStatus
            findViewById<TextView>(R.id.txtIndentRefNumber).text = response?.indentNo
            findViewById<TextView>(R.id.txtItemMasterGroup).text = response?.itemMasterGroupName
            // The approved-by field shows the name of the employee who raised the indent, as taken
            // from the response.
            findViewById<TextView>(R.id.txtApprovedBy).text = response?.rasisedByEmpName
            findViewById<TextView>(R.id.txtApprovedDate).text = date
            findViewById<TextView>(R.id.txtRemarks).text = response?.remarks

            // One flag sets all three approval controls together; any value other than true,
            // including null, hides them.
            if (response!!.isEditable == true) {
                findViewById<ImageView>(R.id.img_Approve).visibility = View.VISIBLE
                findViewById<EditText>(R.id.edtRemarks).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnApprove).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.img_Approve).visibility = View.GONE
                findViewById<EditText>(R.id.edtRemarks).visibility = View.GONE
                findViewById<Button>(R.id.btnApprove).visibility = View.GONE
            }

            // Stored only on success and only after the fields are filled, so a failed reload
            // keeps the previous response for the approve and edit actions.
            indentAssessmentDetails = response

            // A fresh adapter is set on every successful load, replacing the old list instead of
            // updating it.
            findViewById<RecyclerView>(R.id.recycler_view).apply {
                // set a LinearLayoutManager to handle Android
                // RecyclerView behavior
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@IndentAssessmentDetailActivity)
                // set the custom adapter to the RecyclerView
                adapter = IndentAssessmentsDetailAdapter(indentAssessmentDetails?.itemInfo!!, this@IndentAssessmentDetailActivity, ViewBinderHelper())
            }

        } else {
            showErrorMessage(errorTitle, message)

        }
    }

    override fun approvedIndentAssessment(status: Boolean, message: String) {
        // The approval result appears in the same modal dialog as errors, with an empty title,
        // whatever the status; the screen is not reloaded here.
        showErrorMessage("", message)
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showRetry() {
        // The retry state reuses the loading dialog instead of a separate view.
        progressDialog?.show()
    }

    override fun hideRetry() {
        progressDialog?.dismiss()
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Each call builds a new dialog instance and replaces the reference held in alertDialog.
        alertDialog = AlertDialog.getInstance("Ok",
                "",
                title,
                message,
                null)
        // Not cancelable, so the user has to press Ok to close it.
        alertDialog?.isCancelable = false
        alertDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    override fun activityLifeCycle(): String {
        return ""
    }

    override fun forceLogout() {

    }

    override fun context(): Context {
        return this
    }

    override fun sharedPrefsHandler(): SharedPrefsHandler {
        // Creates the handler lazily if a caller gets here before initialize has run.
        if (sharePressHander == null) {
            sharePressHander = SharedPrefsHandler(this)
        }
        return sharePressHander!!
    }
}
