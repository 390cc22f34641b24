/*
 * Shows the user's transfer requests in a list and lets them search, filter by status and
 * editability, and sort by one of nine fields. The presenter fetches data on every resume and
 * reports back through ShowTransferRequestSummary. That callback stores the full result in
 * mTransferRequestList, copies it into mAccessTransferRequestList in request-date order, builds
 * the adapter and rebuilds statusList. The sort and filter panel only records choices in
 * sortOrFilterCategory, sortType and the status checks. The list changes only when Apply rebuilds
 * mAccessTransferRequestList from mTransferRequestList and hands it to the adapter, and tapping a
 * row opens the details screen for that request id.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SearchView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.contact.TransferRequestContact
import bd.com.cslsoft.shomoshtee.model.api.APIMethodKeys
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestList
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestStatusList
import bd.com.cslsoft.shomoshtee.presenter.TransferRequestPresenter
import bd.com.cslsoft.shomoshtee.utility.Device
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.utility.Sorting
import bd.com.cslsoft.shomoshtee.utility.TransferRequestDateComparator
import bd.com.cslsoft.shomoshtee.utility.TransferRequestReverseDateComparator
import bd.com.cslsoft.shomoshtee.view.adapters.OnClickListener
import bd.com.cslsoft.shomoshtee.view.adapters.OnItemClickListenerForTransferRequestStatus
import bd.com.cslsoft.shomoshtee.view.adapters.TransferRequestAdapter
import bd.com.cslsoft.shomoshtee.view.adapters.TransferRequestStatusListAdapter
import bd.com.cslsoft.shomoshtee.view.dialogs.AlertDialog

import kotlinx.android.synthetic.main.activity_transfer_request.*

import java.util.ArrayList
import java.util.Collections

/**
 * Acts as the view for the transfer request presenter, as the row-click listener for
 * TransferRequestAdapter and as the check-toggle listener for TransferRequestStatusListAdapter.
 * All three kinds of callback land on this one object and share its fields.
 */
class TransferRequestActivity : BaseActivity(), OnClickListener,
    TransferRequestContact.TransferRequestView,
    OnItemClickListenerForTransferRequestStatus {

    /**
     * Overrides the base tag with the fully qualified class name, which every Log.d call in this
     * class uses.
     */
    override var TAG = TransferRequestActivity::class.java.name
    /**
     * Created in initialize and null until then, so each use goes through ?. and a call made
     * before initialize is skipped silently.
     */
    private var transferRequestPresenter: TransferRequestContact.TransferRequestPresenter? = null
    /**
     * Progress dialog driven by showLoading/showRetry and hideLoading/hideRetry; its message is
     * set once in initialize.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Tracks whether the search bar row is showing. It starts false, so the first pull-to-refresh
     * gesture shows the bar and the next one hides it.
     */
    private var isVisibleSearchOption: Boolean = false
    /**
     * Built anew on each successful non-empty load. Until then it is null, and both the search
     * text handler and the Apply handler skip it.
     */
    private var transferRequestAdapter: TransferRequestAdapter? = null
    val transferRequestList: MutableList<TransferRequestList> = ArrayList()
    /**
     * Holds the most recent error dialog; each showErrorMessage call replaces it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Holds one entry per status found in the last non-empty load, each with a check flag, and
     * Apply keeps only requests whose status equals a checked entry. setTransferRequestStatusList
     * replaces the list rather than clearing it. The status adapter and onItemClickListener work
     * on the same instance because both are set up from that method.
     */
    var statusList: MutableList<TransferRequestStatusList> = ArrayList()
    /**
     * Full, unfiltered result of the last successful fetch. Apply always filters from this list,
     * so one Apply never narrows the input of the next.
     */
    private var mTransferRequestList: MutableList<TransferRequestList> = ArrayList()
    /**
     * Rows the adapter shows: after a load, the fetched rows in request-date order; after Apply,
     * the filtered and sorted subset. It is cleared and refilled in place and never reassigned.
     */
    private var mAccessTransferRequestList: MutableList<TransferRequestList> = ArrayList()

    /**
     * Sort key set by the category buttons, one of nine fixed strings that the Apply handler
     * compares exactly. It stays null until a category is clicked; in that case Apply filters but
     * does not sort.
     */
    private var sortOrFilterCategory: String? = null
    /**
     * Holds either "Ascending" or "Descending", or null before any choice. Every category click
     * resets it to "Ascending", so a direction only takes effect if it is picked after the
     * category.
     */
    private var sortType: String? = null
    /**
     * Title text passed in by the launching screen, where empty means the default title. onResume
     * also hands it to the presenter as the filter option.
     */
    private var cameFromIntent: String = ""


    /**
     * Launches the given screen unless it is this same activity, so a request to navigate to the
     * current screen does nothing; a null class makes the !! throw. Row taps use the Intent
     * overload of startActivity and never reach this check.
     */
    override fun startActivity(mClass: Class<*>?) {
        if (mClass!!.name != TransferRequestActivity::class.java.name) {
            val mIntent = Intent(this, mClass)
            startActivity(mIntent)
        }
    }

    /**
     * Reads the optional extra first, then attaches the listeners, and finally creates the
     * presenter and progress dialog. The listeners reach the presenter only from inside callbacks,
     * so attaching them before initialize works; the first fetch happens later, in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read only when the key is present; if the key is present but getStringExtra yields null,
        // the !! throws.
        if (intent.hasExtra("cameFromIntent")) {
            this@TransferRequestActivity.cameFromIntent =
                intent.getStringExtra("cameFromIntent")!!


        }
        Log.d(TAG, "cameFromIntent " + cameFromIntent)
        setOnClickListenerTransfer()
        initialize()
    }

    /**
     * When the activity is brought back with a new intent, the title extra is cleared instead of
     * being read from that intent. The onResume that follows therefore shows the default title and
     * passes an empty filter option to the presenter.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        cameFromIntent = ""
        Log.d(TAG, "onNewIntent ")
    }

    /**
     * Runs on the first show and on every return to the screen, so the list is fetched again each
     * time. Any applied sort or status filter is then replaced by the fresh load's date order.
     */
    override fun onResume() {
        super.onResume()
        // An empty value, from a missing extra or after onNewIntent, falls back to the default
        // title; otherwise the passed string itself becomes the title.
        if (cameFromIntent.isEmpty()) {
            this@TransferRequestActivity.tv_title.text = "Transfer Requests"
        } else {
            this@TransferRequestActivity.tv_title.text = cameFromIntent
        }
        // Passed before the fetch, so the presenter already holds the current option when
        // callTransferRequests runs on the next line.
        transferRequestPresenter?.setFilterOption(cameFromIntent)

        transferRequestPresenter?.callTransferRequests()
    }

    /**
     * Calls destroy on the presenter when the activity is torn down; this is skipped if initialize
     * never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        transferRequestPresenter?.destroy()
    }

    /**
     * Creates the presenter with this activity as its view and prepares the progress dialog used
     * by the loading callbacks. It must run before onResume for any fetch to happen, because
     * onResume reaches the presenter only through ?.
     */
    fun initialize() {


        transferRequestPresenter = TransferRequestPresenter(this)

        progressDialog = ProgressDialog(this)

        if (progressDialog != null) {
            progressDialog!!.setMessage(" Please wait..")
        }
    }

    /**
     * Wires the list screen and the sort and filter panel. The nine category handlers and the two
     * direction handlers only record choices and restyle controls. The list itself changes only
     * through the search box, Apply and Default.
     */
    fun setOnClickListenerTransfer() {
        this.transferRequest_refreshLayout.setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                // The pull gesture does not reload data. The spinner is stopped at once and the
                // gesture only toggles the search bar, alternating shown and hidden from the false
                // starting value.
                override fun onRefresh() {
                    this@TransferRequestActivity.transferRequest_refreshLayout.isRefreshing = false
                    if (isVisibleSearchOption) {

                        this@TransferRequestActivity.ll_transferSearch.visibility = View.GONE
                        isVisibleSearchOption = false
                    } else {
                        this@TransferRequestActivity.ll_transferSearch.visibility = View.VISIBLE

                        isVisibleSearchOption = true
                    }

                }
            }
        )
        this@TransferRequestActivity.sv_search_transfer.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Each keystroke goes to the adapter's own filter, so search works on whatever the
                // adapter currently holds. Before the first non-empty load there is no adapter and
                // typing has no effect. Returning false leaves the SearchView's default handling
                // in place.
                override fun onQueryTextChange(newText: String): Boolean {

                    if (transferRequestAdapter != null) {

                        transferRequestAdapter!!.filter?.filter(newText)
                    }

                    Log.d(
                        TAG, "onQueryTextChange  " + newText
                    )
                    return false
                }

                // Submitting adds nothing beyond the filtering already done on each keystroke;
                // returning false lets the SearchView handle the submit itself.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
            }
        )
        this.consTransferRequestMain.setOnClickListener(
            object : View.OnClickListener {
                // Tapping the main container closes the keyboard that the search box opened.
                override fun onClick(v: View) {
                    onHideSoftKeyboard(this@TransferRequestActivity.sv_search_transfer)
                }
            }
        )
        this.ll_filter.setOnClickListener(
            object : View.OnClickListener {
                // Swaps the list screen for the sort and filter panel. Nothing is reset, so the
                // panel still shows the choices left from the last visit.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.consTransferRequestMain.visibility = View.GONE
                    this@TransferRequestActivity.content_short_and_filter.visibility = View.VISIBLE

                }
            }
        )
        this.ll_close.setOnClickListener(
            object : View.OnClickListener {
                // Closes the panel without applying anything. The recorded category, direction and
                // status checks stay pending until Apply is pressed.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.consTransferRequestMain.visibility = View.VISIBLE
                    this@TransferRequestActivity.content_short_and_filter.visibility = View.GONE

                }
            }
        )


        this.rbFromLocation.setOnClickListener(
            object : View.OnClickListener {
                // All nine category handlers follow this pattern. Each enables Apply and Default
                // and stores its category with Ascending. If the button is checked, it unchecks
                // the other eight by hand, tints itself blue and the rest gray, and highlights
                // Ascending. The category and direction are stored even if the button reports
                // unchecked; only the restyling depends on the check.
                override fun onClick(v: View) {
                    // Apply and Default are enabled only from these category handlers; the
                    // direction buttons never enable them.
                    this@TransferRequestActivity.btnApplyALl.setEnabled(true)
                    this@TransferRequestActivity.btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)
                    this@TransferRequestActivity.btnDefault.setEnabled(true)
                    this@TransferRequestActivity.btnDefault.setBackgroundResource(R.drawable.login_button_selector)

                    // This string has to match the FromLocation branch in the Apply handler
                    // exactly; any other value matches no branch and leaves the list unsorted.
                    this@TransferRequestActivity.sortOrFilterCategory = "FromLocation"
                    this@TransferRequestActivity.sortType = "Ascending"
                    if (this@TransferRequestActivity.rbFromLocation.isChecked) {
                        this@TransferRequestActivity.rbFromLocation.isChecked = true

                        // The other buttons are unchecked one by one, because nothing in this
                        // class keeps the nine buttons mutually exclusive otherwise.
                        this@TransferRequestActivity.rbStatus.isChecked = false
                        this@TransferRequestActivity.rbTransferRequestId.isChecked = false
                        this@TransferRequestActivity.rbToLocation.isChecked = false
                        this@TransferRequestActivity.rbSendStatus.isChecked = false
                        this@TransferRequestActivity.rbReceivedStatus.isChecked = false
                        this@TransferRequestActivity.rbRaisedBy.isChecked = false
                        this@TransferRequestActivity.rbRequestDate.isChecked = false
                        this@TransferRequestActivity.rbItemMasterGroup.isChecked = false

                        // buttonTintList needs API 21, so older devices still get the check
                        // changes but not the blue and gray tints.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Only the chosen button is tinted blue; the other eight are reset to
                            // gray.
                            this@TransferRequestActivity.rbFromLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.blue
                                ))
                            this@TransferRequestActivity.rbStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbTransferRequestId.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbToLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbSendStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbReceivedStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRaisedBy.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRequestDate.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbItemMasterGroup.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                        }
                        // Marks Ascending as selected to match the sortType just stored, and
                        // Descending as unselected.
                        this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                        this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                        this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                        this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                    }


                }
            }
        )
        this.rbStatus.setOnClickListener(
            object : View.OnClickListener {
                // Stores "Status", which Apply sorts through Sorting.transferRequestStatusSort. It
                // is otherwise identical to the FromLocation handler, with rbStatus as the only
                // blue button.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.btnApplyALl.setEnabled(true)
                    this@TransferRequestActivity.btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)
                    this@TransferRequestActivity.btnDefault.setEnabled(true)
                    this@TransferRequestActivity.btnDefault.setBackgroundResource(R.drawable.login_button_selector)

                    this@TransferRequestActivity.sortOrFilterCategory = "Status"
                    this@TransferRequestActivity.sortType = "Ascending"
                    if (this@TransferRequestActivity.rbStatus.isChecked) {
                        this@TransferRequestActivity.rbStatus.isChecked = true

                        this@TransferRequestActivity.rbFromLocation.isChecked = false
                        this@TransferRequestActivity.rbTransferRequestId.isChecked = false
                        this@TransferRequestActivity.rbToLocation.isChecked = false
                        this@TransferRequestActivity.rbSendStatus.isChecked = false
                        this@TransferRequestActivity.rbReceivedStatus.isChecked = false
                        this@TransferRequestActivity.rbRaisedBy.isChecked = false
                        this@TransferRequestActivity.rbRequestDate.isChecked = false
                        this@TransferRequestActivity.rbItemMasterGroup.isChecked = false
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            this@TransferRequestActivity.rbFromLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.blue
                                ))
                            this@TransferRequestActivity.rbTransferRequestId.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbToLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbSendStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbReceivedStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRaisedBy.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRequestDate.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbItemMasterGroup.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                        }
                        this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                        this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                        this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                        this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                    }


                }
            }
        )
        this.rbTransferRequestId.setOnClickListener(
            object : View.OnClickListener {
                // Stores "TransferRequestId", which Apply sorts through
                // Sorting.transferRequestIdSort. Otherwise it matches the other category handlers,
                // with rbTransferRequestId tinted blue.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.btnApplyALl.setEnabled(true)
                    this@TransferRequestActivity.btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)
                    this@TransferRequestActivity.btnDefault.setEnabled(true)
                    this@TransferRequestActivity.btnDefault.setBackgroundResource(R.drawable.login_button_selector)

                    this@TransferRequestActivity.sortOrFilterCategory = "TransferRequestId"
                    this@TransferRequestActivity.sortType = "Ascending"
                    if (this@TransferRequestActivity.rbTransferRequestId.isChecked) {
                        this@TransferRequestActivity.rbTransferRequestId.isChecked = true

                        this@TransferRequestActivity.rbStatus.isChecked = false
                        this@TransferRequestActivity.rbFromLocation.isChecked = false
                        this@TransferRequestActivity.rbToLocation.isChecked = false
                        this@TransferRequestActivity.rbSendStatus.isChecked = false
                        this@TransferRequestActivity.rbReceivedStatus.isChecked = false
                        this@TransferRequestActivity.rbRaisedBy.isChecked = false
                        this@TransferRequestActivity.rbRequestDate.isChecked = false
                        this@TransferRequestActivity.rbItemMasterGroup.isChecked = false

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            this@TransferRequestActivity.rbFromLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbTransferRequestId.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.blue
                                ))
                            this@TransferRequestActivity.rbToLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbSendStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbReceivedStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRaisedBy.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRequestDate.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbItemMasterGroup.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                        }
                        this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                        this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                        this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                        this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                    }


                }
            }
        )
        this.rbToLocation.setOnClickListener(
            object : View.OnClickListener {
                // Stores "ToLocation", which Apply sorts through
                // Sorting.transferRequestToLocationSort. Otherwise it matches the other category
                // handlers, with rbToLocation tinted blue.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.btnApplyALl.setEnabled(true)
                    this@TransferRequestActivity.btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)
                    this@TransferRequestActivity.btnDefault.setEnabled(true)
                    this@TransferRequestActivity.btnDefault.setBackgroundResource(R.drawable.login_button_selector)

                    this@TransferRequestActivity.sortOrFilterCategory = "ToLocation"
                    this@TransferRequestActivity.sortType = "Ascending"
                    if (this@TransferRequestActivity.rbToLocation.isChecked) {
                        this@TransferRequestActivity.rbToLocation.isChecked = true

                        this@TransferRequestActivity.rbStatus.isChecked = false
                        this@TransferRequestActivity.rbTransferRequestId.isChecked = false
                        this@TransferRequestActivity.rbFromLocation.isChecked = false
                        this@TransferRequestActivity.rbSendStatus.isChecked = false
                        this@TransferRequestActivity.rbReceivedStatus.isChecked = false
                        this@TransferRequestActivity.rbRaisedBy.isChecked = false
                        this@TransferRequestActivity.rbRequestDate.isChecked = false
                        this@TransferRequestActivity.rbItemMasterGroup.isChecked = false

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            this@TransferRequestActivity.rbFromLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbTransferRequestId.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbToLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.blue
                                ))
                            this@TransferRequestActivity.rbSendStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbReceivedStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRaisedBy.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRequestDate.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbItemMasterGroup.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                        }
                        this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                        this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                        this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                        this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                    }


                }
            }
        )
        this.rbSendStatus.setOnClickListener(
            object : View.OnClickListener {
                // Stores "SendStatus", which Apply sorts through
                // Sorting.transferRequestSendStatusSort. Otherwise it matches the other category
                // handlers, with rbSendStatus tinted blue.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.btnApplyALl.setEnabled(true)
                    this@TransferRequestActivity.btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)
                    this@TransferRequestActivity.btnDefault.setEnabled(true)
                    this@TransferRequestActivity.btnDefault.setBackgroundResource(R.drawable.login_button_selector)

                    this@TransferRequestActivity.sortOrFilterCategory = "SendStatus"
                    this@TransferRequestActivity.sortType = "Ascending"
                    if (this@TransferRequestActivity.rbSendStatus.isChecked) {
                        this@TransferRequestActivity.rbSendStatus.isChecked = true

                        this@TransferRequestActivity.rbStatus.isChecked = false
                        this@TransferRequestActivity.rbTransferRequestId.isChecked = false
                        this@TransferRequestActivity.rbToLocation.isChecked = false
                        this@TransferRequestActivity.rbFromLocation.isChecked = false
                        this@TransferRequestActivity.rbReceivedStatus.isChecked = false
                        this@TransferRequestActivity.rbRaisedBy.isChecked = false
                        this@TransferRequestActivity.rbRequestDate.isChecked = false
                        this@TransferRequestActivity.rbItemMasterGroup.isChecked = false

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            this@TransferRequestActivity.rbFromLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbTransferRequestId.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbToLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbSendStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.blue
                                ))
                            this@TransferRequestActivity.rbReceivedStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRaisedBy.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRequestDate.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbItemMasterGroup.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                        }
                        this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                        this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                        this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                        this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                    }


                }
            }
        )
        this.rbReceivedStatus.setOnClickListener(
            object : View.OnClickListener {
                // Stores "ReceivedStatus", which Apply sorts through
                // Sorting.transferRequestReceiveStatusSort. Otherwise it matches the other
                // category handlers, with rbReceivedStatus tinted blue.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.btnApplyALl.setEnabled(true)
                    this@TransferRequestActivity.btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)
                    this@TransferRequestActivity.btnDefault.setEnabled(true)
                    this@TransferRequestActivity.btnDefault.setBackgroundResource(R.drawable.login_button_selector)

                    this@TransferRequestActivity.sortOrFilterCategory = "ReceivedStatus"
                    this@TransferRequestActivity.sortType = "Ascending"
                    if (this@TransferRequestActivity.rbReceivedStatus.isChecked) {
                        this@TransferRequestActivity.rbReceivedStatus.isChecked = true

                        this@TransferRequestActivity.rbStatus.isChecked = false
                        this@TransferRequestActivity.rbTransferRequestId.isChecked = false
                        this@TransferRequestActivity.rbToLocation.isChecked = false
                        this@TransferRequestActivity.rbSendStatus.isChecked = false
                        this@TransferRequestActivity.rbFromLocation.isChecked = false
                        this@TransferRequestActivity.rbRaisedBy.isChecked = false
                        this@TransferRequestActivity.rbRequestDate.isChecked = false
                        this@TransferRequestActivity.rbItemMasterGroup.isChecked = false

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            this@TransferRequestActivity.rbFromLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbTransferRequestId.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbToLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbSendStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbReceivedStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.blue
                                ))
                            this@TransferRequestActivity.rbRaisedBy.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRequestDate.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbItemMasterGroup.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                        }
                        this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                        this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                        this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                        this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                    }


                }
            }
        )
        this.rbRaisedBy.setOnClickListener(
            object : View.OnClickListener {
                // Stores "RaisedBy", which Apply sorts through
                // Sorting.transferRequestRaisedBySort. Otherwise it matches the other category
                // handlers, with rbRaisedBy tinted blue.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.btnApplyALl.setEnabled(true)
                    this@TransferRequestActivity.btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)
                    this@TransferRequestActivity.btnDefault.setEnabled(true)
                    this@TransferRequestActivity.btnDefault.setBackgroundResource(R.drawable.login_button_selector)

                    this@TransferRequestActivity.sortOrFilterCategory = "RaisedBy"
                    this@TransferRequestActivity.sortType = "Ascending"
                    if (this@TransferRequestActivity.rbRaisedBy.isChecked) {
                        this@TransferRequestActivity.rbRaisedBy.isChecked = true

                        this@TransferRequestActivity.rbStatus.isChecked = false
                        this@TransferRequestActivity.rbTransferRequestId.isChecked = false
                        this@TransferRequestActivity.rbToLocation.isChecked = false
                        this@TransferRequestActivity.rbSendStatus.isChecked = false
                        this@TransferRequestActivity.rbReceivedStatus.isChecked = false
                        this@TransferRequestActivity.rbFromLocation.isChecked = false
                        this@TransferRequestActivity.rbRequestDate.isChecked = false
                        this@TransferRequestActivity.rbItemMasterGroup.isChecked = false

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            this@TransferRequestActivity.rbFromLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbTransferRequestId.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbToLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbSendStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbReceivedStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRaisedBy.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.blue
                                ))
                            this@TransferRequestActivity.rbRequestDate.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbItemMasterGroup.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                        }
                        this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                        this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                        this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                        this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                    }


                }
            }
        )
        this.rbRequestDate.setOnClickListener(
            object : View.OnClickListener {
                // Stores "RequestDate". Apply sorts this category with the date comparators rather
                // than a Sorting helper, and Ascending there uses the same comparator as a fresh
                // load.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.btnApplyALl.setEnabled(true)
                    this@TransferRequestActivity.btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)
                    this@TransferRequestActivity.btnDefault.setEnabled(true)
                    this@TransferRequestActivity.btnDefault.setBackgroundResource(R.drawable.login_button_selector)

                    this@TransferRequestActivity.sortOrFilterCategory = "RequestDate"
                    this@TransferRequestActivity.sortType = "Ascending"
                    if (this@TransferRequestActivity.rbRequestDate.isChecked) {
                        this@TransferRequestActivity.rbRequestDate.isChecked = true

                        this@TransferRequestActivity.rbStatus.isChecked = false
                        this@TransferRequestActivity.rbTransferRequestId.isChecked = false
                        this@TransferRequestActivity.rbToLocation.isChecked = false
                        this@TransferRequestActivity.rbSendStatus.isChecked = false
                        this@TransferRequestActivity.rbReceivedStatus.isChecked = false
                        this@TransferRequestActivity.rbRaisedBy.isChecked = false
                        this@TransferRequestActivity.rbFromLocation.isChecked = false
                        this@TransferRequestActivity.rbItemMasterGroup.isChecked = false

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            this@TransferRequestActivity.rbFromLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbTransferRequestId.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbToLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbSendStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbReceivedStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRaisedBy.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRequestDate.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.blue
                                ))
                            this@TransferRequestActivity.rbItemMasterGroup.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                        }
                        this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                        this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                        this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                        this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                    }


                }
            }
        )
        this.rbItemMasterGroup.setOnClickListener(
            object : View.OnClickListener {
                // Stores "ItemMasterGroup", which Apply sorts through
                // Sorting.transferRequestItemMasterGroupSort. Otherwise it matches the other
                // category handlers, with rbItemMasterGroup tinted blue.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.btnApplyALl.setEnabled(true)
                    this@TransferRequestActivity.btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)
                    this@TransferRequestActivity.btnDefault.setEnabled(true)
                    this@TransferRequestActivity.btnDefault.setBackgroundResource(R.drawable.login_button_selector)

                    this@TransferRequestActivity.sortOrFilterCategory = "ItemMasterGroup"
                    this@TransferRequestActivity.sortType = "Ascending"
                    if (this@TransferRequestActivity.rbItemMasterGroup.isChecked) {
                        this@TransferRequestActivity.rbItemMasterGroup.isChecked = true

                        this@TransferRequestActivity.rbStatus.isChecked = false
                        this@TransferRequestActivity.rbTransferRequestId.isChecked = false
                        this@TransferRequestActivity.rbToLocation.isChecked = false
                        this@TransferRequestActivity.rbSendStatus.isChecked = false
                        this@TransferRequestActivity.rbReceivedStatus.isChecked = false
                        this@TransferRequestActivity.rbRaisedBy.isChecked = false
                        this@TransferRequestActivity.rbRequestDate.isChecked = false
                        this@TransferRequestActivity.rbFromLocation.isChecked = false

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            this@TransferRequestActivity.rbFromLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbTransferRequestId.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbToLocation.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbSendStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbReceivedStatus.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRaisedBy.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbRequestDate.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.gray
                                ))
                            this@TransferRequestActivity.rbItemMasterGroup.buttonTintList =
                                (ContextCompat.getColorStateList(
                                    this@TransferRequestActivity,
                                    R.color.blue
                                ))
                        }
                        this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                        this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                        this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                        this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                    }


                }
            }
        )
        this.llAscendingBg.setOnClickListener(
            object : View.OnClickListener {
                // Sets Ascending and moves the highlight onto this button. It does not choose a
                // category, so pressed before any category it has no effect on the order Apply
                // produces.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.sortType = "Ascending"

                    this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                    this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                    this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                    this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                }
            }
        )
        this.llDescendingBg.setOnClickListener(
            object : View.OnClickListener {
                // Sets Descending and moves the highlight. It has to follow the category click,
                // because each category handler resets sortType to Ascending. For example,
                // RaisedBy then Descending then Apply sorts by RaisedBy descending, while
                // Descending then RaisedBy then Apply sorts ascending.
                override fun onClick(v: View) {
                    this@TransferRequestActivity.sortType = "Descending"

                    this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background_bg)
                    this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background)
                    this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colorWhite))
                    this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                }
            }
        )
        this.btnApplyALl.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Apply rebuilds the visible list in three steps. It returns to the list
                    // screen, refills mAccessTransferRequestList from the full fetch through the
                    // status and editable checks, then sorts it by the stored category and pushes
                    // it to the adapter. Because it starts from mTransferRequestList every time,
                    // the result depends only on the current choices.
                    Log.d(
                        TAG, " sortOrFilterCategory: " + (this@TransferRequestActivity.sortOrFilterCategory) + " , sortType : " + sortType
                    )
                    this@TransferRequestActivity.consTransferRequestMain.visibility = View.VISIBLE
                    this@TransferRequestActivity.content_short_and_filter.visibility = View.GONE
                    // The list is emptied in place before refilling, so it stays the same object
                    // that was passed to the adapter's constructor.
                    if (mAccessTransferRequestList != null) {

                        mAccessTransferRequestList?.clear()
                    }

                    // Each checked status is paired with every fetched request, and a request is
                    // kept when its status equals that status name, so it is added at most once.
                    // If no status is checked, the list comes out empty. For
                    // example, with 5 fetched requests whose statuses are Open, Closed, Open,
                    // Draft and Closed, unchecking Closed leaves the two Open rows and the Draft
                    // row.
                    for (status in statusList) {
                        // Rows come out grouped in statusList order, and in fetch order within
                        // each status. When no category was picked, this grouped order is the
                        // final order the adapter receives.
                        for (transferRequestList in mTransferRequestList) {
                            //show only editable data

                            if (this@TransferRequestActivity.editableCheckBox.isChecked) {
                                // With the editable box ticked, a row must also have isEditable to
                                // be kept. For example, an Open row whose isEditable is false is
                                // dropped even while Open is checked.
                                if (status.check && status.statusName == transferRequestList.status && transferRequestList.isEditable
                                ) {
                                    this@TransferRequestActivity.mAccessTransferRequestList.add(
                                        transferRequestList
                                    )
                                }
                            } else {
                                //show editable and non editable data


                                if (status.check && status.statusName == transferRequestList.status
                                ) {
                                    this@TransferRequestActivity.mAccessTransferRequestList.add(
                                        transferRequestList
                                    )
                                }
                            }

                        }
                    }

                    //***********sort by the selected category******************//
                    if (this@TransferRequestActivity.sortOrFilterCategory == "FromLocation") {
                        // This is the first of nine category branches, each compared by exact
                        // string. A null category matches none of them, so the filtered list keeps
                        // its grouped order. Within each branch, true goes to the sort helper for
                        // Ascending and false for Descending.
                        if (this@TransferRequestActivity.sortType == "Ascending") {
                            Sorting.transferRequestFromLocationSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                true
                            )
                        } else {
                            Sorting.transferRequestFromLocationSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                false
                            )
                        }
                    } else if (this@TransferRequestActivity.sortOrFilterCategory == "Status") {
                        // The Status category sorts the filtered rows through
                        // Sorting.transferRequestStatusSort in the chosen direction.
                        if (this@TransferRequestActivity.sortType == "Ascending") {
                            Sorting.transferRequestStatusSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                true
                            )
                        } else {
                            Sorting.transferRequestStatusSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                false
                            )
                        }
                    } else if (this@TransferRequestActivity.sortOrFilterCategory == "TransferRequestId") {
                        // The TransferRequestId category sorts through
                        // Sorting.transferRequestIdSort in the chosen direction.
                        if (this@TransferRequestActivity.sortType == "Ascending") {
                            Sorting.transferRequestIdSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                true
                            )
                        } else {
                            Sorting.transferRequestIdSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                false
                            )
                        }
                    } else if (this@TransferRequestActivity.sortOrFilterCategory == "ToLocation") {
                        // The ToLocation category sorts through
                        // Sorting.transferRequestToLocationSort in the chosen direction.
                        if (this@TransferRequestActivity.sortType == "Ascending") {
                            Sorting.transferRequestToLocationSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                true
                            )
                        } else {
                            Sorting.transferRequestToLocationSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                false
                            )
                        }
                    } else if (this@TransferRequestActivity.sortOrFilterCategory == "SendStatus") {
                        // The SendStatus category sorts through
                        // Sorting.transferRequestSendStatusSort in the chosen direction.
                        if (this@TransferRequestActivity.sortType == "Ascending") {
                            Sorting.transferRequestSendStatusSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                true
                            )
                        } else {
                            Sorting.transferRequestSendStatusSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                false
                            )
                        }
                    } else if (this@TransferRequestActivity.sortOrFilterCategory == "ReceivedStatus") {
                        // The key here is "ReceivedStatus", while the helper it calls is
                        // transferRequestReceiveStatusSort; the string must keep matching the one
                        // its handler stores.
                        if (this@TransferRequestActivity.sortType == "Ascending") {
                            Sorting.transferRequestReceiveStatusSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                true
                            )
                        } else {
                            Sorting.transferRequestReceiveStatusSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                false
                            )
                        }
                    } else if (this@TransferRequestActivity.sortOrFilterCategory == "RaisedBy") {
                        // The RaisedBy category sorts through Sorting.transferRequestRaisedBySort
                        // in the chosen direction.
                        if (this@TransferRequestActivity.sortType == "Ascending") {
                            Sorting.transferRequestRaisedBySort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                true
                            )
                        } else {
                            Sorting.transferRequestRaisedBySort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                false
                            )
                        }
                    } else if (this@TransferRequestActivity.sortOrFilterCategory == "RequestDate") {

                        // RequestDate is the only category sorted with comparators through
                        // Collections.sort. Ascending uses the comparator a fresh load uses. With
                        // every status checked, the editable box clear and RequestDate Ascending,
                        // Apply gives back the post-load order, except for rows the comparator
                        // treats as equal.
                        if (this@TransferRequestActivity.sortType == "Ascending") {
                            Collections.sort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                TransferRequestDateComparator()
                            )
                        } else {
                            Collections.sort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                TransferRequestReverseDateComparator()
                            )
                        }
                    } else if (this@TransferRequestActivity.sortOrFilterCategory == "ItemMasterGroup") {
                        // The ItemMasterGroup category sorts through
                        // Sorting.transferRequestItemMasterGroupSort in the chosen direction.
                        if (this@TransferRequestActivity.sortType == "Ascending") {
                            Sorting.transferRequestItemMasterGroupSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                true
                            )
                        } else {
                            Sorting.transferRequestItemMasterGroupSort(
                                this@TransferRequestActivity.mAccessTransferRequestList,
                                false
                            )
                        }
                    }



                    // The adapter gets the new rows only if a load already created it; without
                    // one, the rebuilt list is kept but nothing shows it.
                    this@TransferRequestActivity.transferRequestAdapter?.setData(
                        mAccessTransferRequestList
                    )


                    Log.d(TAG, "mTransferRequestList: " + mAccessTransferRequestList)

                }
            }
        )
        //************ default button***************//
        this.btnDefault.setOnClickListener(
            object : View.OnClickListener {
                // Unchecks and grays all category buttons, shows both directions as unselected and
                // returns to the list, then refetches. The fresh load restores date order and, if
                // it is non-empty, a statusList with every status checked. sortOrFilterCategory
                // and sortType keep their values, so an Apply without a new category click still
                // sorts by the earlier choice.
                override fun onClick(v: View) {

                    this@TransferRequestActivity.rbItemMasterGroup.isChecked = false
                    this@TransferRequestActivity.rbStatus.isChecked = false
                    this@TransferRequestActivity.rbTransferRequestId.isChecked = false
                    this@TransferRequestActivity.rbToLocation.isChecked = false
                    this@TransferRequestActivity.rbSendStatus.isChecked = false
                    this@TransferRequestActivity.rbReceivedStatus.isChecked = false
                    this@TransferRequestActivity.rbRaisedBy.isChecked = false
                    this@TransferRequestActivity.rbRequestDate.isChecked = false
                    this@TransferRequestActivity.rbFromLocation.isChecked = false

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        this@TransferRequestActivity.rbFromLocation.buttonTintList =
                            (ContextCompat.getColorStateList(this@TransferRequestActivity, R.color.gray))
                        this@TransferRequestActivity.rbStatus.buttonTintList =
                            (ContextCompat.getColorStateList(this@TransferRequestActivity, R.color.gray))
                        this@TransferRequestActivity.rbTransferRequestId.buttonTintList =
                            (ContextCompat.getColorStateList(this@TransferRequestActivity, R.color.gray))
                        this@TransferRequestActivity.rbToLocation.buttonTintList =
                            (ContextCompat.getColorStateList(this@TransferRequestActivity, R.color.gray))
                        this@TransferRequestActivity.rbSendStatus.buttonTintList =
                            (ContextCompat.getColorStateList(this@TransferRequestActivity, R.color.gray))
                        this@TransferRequestActivity.rbReceivedStatus.buttonTintList =
                            (ContextCompat.getColorStateList(this@TransferRequestActivity, R.color.gray))
                        this@TransferRequestActivity.rbRaisedBy.buttonTintList =
                            (ContextCompat.getColorStateList(this@TransferRequestActivity, R.color.gray))
                        this@TransferRequestActivity.rbRequestDate.buttonTintList =
                            (ContextCompat.getColorStateList(this@TransferRequestActivity, R.color.gray))
                        this@TransferRequestActivity.rbItemMasterGroup.buttonTintList =
                            (ContextCompat.getColorStateList(this@TransferRequestActivity, R.color.gray))
                    }
                    // Both directions are drawn unselected here, unlike the category handlers,
                    // which always highlight one.
                    this@TransferRequestActivity.llAscendingBg.setBackgroundResource(R.drawable.ascending_background)
                    this@TransferRequestActivity.llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                    this@TransferRequestActivity.txtAscending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))
                    this@TransferRequestActivity.txtDescending.setTextColor(this@TransferRequestActivity.resources.getColor(R.color.colouGray))

                    // The panel closes before the refetch, so the list screen is already visible
                    // when results arrive.
                    this@TransferRequestActivity.consTransferRequestMain.visibility = View.VISIBLE
                    this@TransferRequestActivity.content_short_and_filter.visibility = View.GONE

                    // The reset comes from a refetch rather than a local rebuild. The editable
                    // checkbox keeps its state, while the status checks come from the new load.
                    transferRequestPresenter?.callTransferRequests()
                }
            }
        )
    }

    /**
     * Handles a row tap from TransferRequestAdapter by opening the details screen with the request
     * id under APIMethodKeys.TRANSFER_REQ_ID. It uses the Intent overload of startActivity, so the
     * same-screen check in startActivity(Class) does not apply.
     */
    override fun onItemClickListener(mTransferReqID: String) {
        val detailedIntent = Intent(this@TransferRequestActivity, TransferRequestDetailsActivity::class.java)
        detailedIntent.putExtra(APIMethodKeys.TRANSFER_REQ_ID, mTransferReqID)
        startActivity(detailedIntent)
    }

    /**
     * Layout resource for this screen; every synthetic view property used in this class comes from
     * activity_transfer_request.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_transfer_request
    }

    /**
     * Reads the token through a new SharedPrefsHandler; if the stored token is null, the !!
     * throws.
     */
    override fun getToken(): String {
        return sharedPrefsHandler()?.token!!
    }

    /**
     * Presenter callback with the fetch result. On success it replaces both lists with the
     * response and puts the visible copy in request-date order. If any rows came back, it also
     * builds a new adapter and status list. An empty or failed result shows the no-records panel
     * instead.
     */
    override fun ShowTransferRequestSummary(
        success: Boolean,
        response: List<TransferRequestList>?,
        message: String
    ) {
        Log.d(TAG, "ShowPurchaseOrderSummary " + response)
        if (success) {

            // Both lists are emptied before refilling, so rows from the previous fetch never mix
            // with the new ones.
            if (mAccessTransferRequestList != null) {
                mAccessTransferRequestList?.clear()
            }
            if (mTransferRequestList != null) {
                mTransferRequestList?.clear()
            }
            mTransferRequestList.clear()
            mAccessTransferRequestList.clear()

            // A null response with success true makes the cast throw. The same response fills both
            // lists, so the full list and the visible list start with the same rows.
            mTransferRequestList.addAll(response as MutableList<TransferRequestList>)
            mAccessTransferRequestList.addAll(response as MutableList<TransferRequestList>)

            // The initial order comes from TransferRequestDateComparator, the same comparator
            // Apply uses for RequestDate Ascending. mTransferRequestList keeps the response order.
            mAccessTransferRequestList?.sortWith(Comparator { first, second ->
                TransferRequestDateComparator().compare(first, second)
            })


            // The emptiness test uses the visible list, which at this point holds exactly the
            // response rows.
            if (mAccessTransferRequestList != null && !mAccessTransferRequestList.isEmpty()) {

                this@TransferRequestActivity.ll_no_records_found.visibility = View.GONE
                this@TransferRequestActivity.rv_transferRequest.isNestedScrollingEnabled = false

                // A new adapter is built for each load on mAccessTransferRequestList, with this
                // activity as the row-click listener. Any search text typed earlier is not passed
                // to the new adapter's filter.
                this@TransferRequestActivity.transferRequestAdapter =
                    TransferRequestAdapter(
                        mAccessTransferRequestList,
                        this@TransferRequestActivity
                    )

                this@TransferRequestActivity.rv_transferRequest.layoutManager =
                    LinearLayoutManager(this@TransferRequestActivity)
                this@TransferRequestActivity.rv_transferRequest.adapter =
                    this@TransferRequestActivity.transferRequestAdapter


                // The status filter is rebuilt only here, so a successful but empty load keeps the
                // previous statusList and its checks.
                setTransferRequestStatusList()

            } else {
                this@TransferRequestActivity.ll_no_records_found.visibility = View.VISIBLE
                // The emptied list may still back the adapter of an earlier load.
                this@TransferRequestActivity.transferRequestAdapter?.notifyDataSetChanged()
            }
        } else {
            // On failure both lists and the adapter are left as they were; only the no-records
            // panel is made visible.
            this@TransferRequestActivity.ll_no_records_found.visibility = View.VISIBLE
        }
        // Runs on every path, success or failure, empty or not.
        this@TransferRequestActivity.progress_bar.visibility = View.GONE
    }

    override fun onHideSoftKeyboard(view: View?) {
        // A null view makes the !! throw before the keyboard helper is reached.
        Device.hideSoftKeyboard(this, view!!)
    }

    /**
     * Builds the status filter from mTransferRequestList, with one entry per status string left
     * after duplicate removal. Each entry starts checked, so Apply with no changes keeps every
     * status. The list goes to a new TransferRequestStatusListAdapter on rv_tr_status, and this
     * activity receives its check toggles.
     */
    fun setTransferRequestStatusList() {
        // A new list replaces the old one, so checks toggled before this load are discarded.
        statusList = ArrayList()

        // Every request adds its status, duplicates included, before Sorting.removeDuplicateEntry
        // runs.
        val duplicateEntryList: MutableList<String> = ArrayList()
        for (transferRequest in mTransferRequestList) {
            duplicateEntryList.add(transferRequest.status)
        }
        // Any return value of this call is not used. The loop below reads duplicateEntryList as
        // the call leaves it, so that order sets the order of the status rows and of Apply's
        // grouped output.
        Sorting.removeDuplicateEntry(duplicateEntryList)

        for (itemStatus: String in duplicateEntryList) {
            statusList.add(
                TransferRequestStatusList(
                    itemStatus, true
                )
            )
        }


        // setHasFixedSize(false) lets the RecyclerView re-measure itself when its contents change,
        // since the number of statuses varies with each load.
        this@TransferRequestActivity.rv_tr_status.setHasFixedSize(false)
        this@TransferRequestActivity.rv_tr_status.layoutManager =
            LinearLayoutManager(this@TransferRequestActivity)
        // The adapter receives the same statusList object that onItemClickListener(Boolean,
        // String) edits and that Apply reads.
        this@TransferRequestActivity.rv_tr_status.adapter = TransferRequestStatusListAdapter(
            statusList,
            this@TransferRequestActivity
        )


    }

    //region ServiceCallBacks


    override fun sharedPrefsHandler(): SharedPrefsHandler? {
        // Returns a new SharedPrefsHandler on every call and never null, despite the nullable
        // type; getToken depends on this.
        return SharedPrefsHandler(this)
    }

    /**
     * Shows the dialog created in initialize; before initialize the field is null and nothing
     * happens.
     */
    override fun showLoading() {

        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    override fun hideLoading() {
        if (progressDialog != null) {
            // hide() keeps the dialog instance, so the next showLoading or showRetry can show it
            // again.
            progressDialog!!.hide()
        }
    }

    /**
     * Retry reuses the loading dialog, so showRetry and showLoading have the same visible effect.
     */
    override fun showRetry() {
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    override fun hideRetry() {
        if (progressDialog != null) {
            progressDialog!!.hide()
        }
    }

    /**
     * Builds a new dialog with "Ok", the title and the message, marks it not cancelable and shows
     * it under the tag "FILTER_DIALOG". Each call replaces alertDialog without dismissing any
     * dialog shown before.
     */
    override fun showErrorMessage(title: String?, message: String?) {

        alertDialog = AlertDialog.getInstance(
            "Ok",
            "",
            title,
            message, null
        )
        if (alertDialog != null) {
            alertDialog!!.isCancelable = false
        }
        if (alertDialog != null) {
            alertDialog!!.show(supportFragmentManager, "FILTER_DIALOG")
        }
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    override fun context(): Context {
        return this
    }

    /**
     * Handles a check toggle from the status list adapter. Matching uses contains, so every entry
     * whose name includes statusName is updated. Toggling "Approved" would also toggle an entry
     * named "Partially Approved", while Apply later compares names with ==. Only the flags change
     * here; the visible list waits for Apply.
     */
    override fun onItemClickListener(isCheckd: Boolean, statusName: String) {
        for (status in statusList) {
            if (status.statusName.contains(statusName)) {
                status.check = isCheckd
            }
        }
    }

    override fun activityLifeCycle(): String {
        return ""
    }

    override fun forceLogout() {}

//endregion
}
