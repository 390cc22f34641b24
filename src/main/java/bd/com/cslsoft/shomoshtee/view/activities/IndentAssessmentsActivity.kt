/*
 * Lists indent assessment records fetched through a presenter, and lets the user search them and
 * apply a status filter and a sort from a side panel. Every onResume asks the presenter for data,
 * and the answer arrives in showIndentAssessmentSummary, which fills two lists: a master copy and
 * the shown copy. It also builds the record adapter and a checklist of the statuses found. Apply
 * rebuilds the shown copy from the master using the checked statuses and the editable box, sorts
 * it by the chosen category and direction, and hands it to the adapter. Default clears the panel
 * choices and reloads from the presenter.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SearchView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.contact.IndentAssessmentContact
import bd.com.cslsoft.shomoshtee.model.api.APIMethodKeys
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentResult
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentStatusList
import bd.com.cslsoft.shomoshtee.presenter.IndentAssessmentPresenter
import bd.com.cslsoft.shomoshtee.utility.DateComparator
import bd.com.cslsoft.shomoshtee.utility.Device
import bd.com.cslsoft.shomoshtee.utility.ReverseDateComparator
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.utility.Sorting
import bd.com.cslsoft.shomoshtee.view.adapters.IndentAssessmentsAdapter
import bd.com.cslsoft.shomoshtee.view.adapters.IndentAssessmentsStatusListAdapter
import bd.com.cslsoft.shomoshtee.view.adapters.OnItemClickListener
import bd.com.cslsoft.shomoshtee.view.adapters.OnItemClickListenerForIndentStatus

import kotlinx.android.synthetic.main.activity_indent_assessments.*

import java.util.Collections

/**
 * Plays three roles: record click target (opens the detail screen), status checkbox callback for
 * the status list adapter, and the view side of the presenter contract.
 */
class IndentAssessmentsActivity : BaseActivity(), OnItemClickListener, OnItemClickListenerForIndentStatus, IndentAssessmentContact.IndentAssessmentView{
    override var TAG = IndentAssessmentsActivity::class.java.name

    /**
     * Created in initialize; every use goes through a safe call, so calls made before creation or
     * after a null assignment are skipped.
     */
    private var indentAssessmentPresenter: IndentAssessmentContact.IndentAssessmentPresenter? = null
    /**
     * Source of the token handed to the presenter; sharedPrefsHandler() recreates it if it is
     * still null.
     */
    private var sharePressHander: SharedPrefsHandler? = null
    /**
     * Stays null until the first successful non-empty load, so search and Apply change nothing
     * before then; each such load replaces it with a new adapter.
     */
    private var indentAssessmentsAdapter: IndentAssessmentsAdapter? = null

    val indent : List<IndentAssesmentResult> = ArrayList()
    /**
     * One entry per status seen in the last non-empty load, each with a check flag that Apply
     * reads; each load replaces it with a new list object.
     */
    var statusList : MutableList<IndentAssesmentStatusList> = ArrayList()
    /**
     * Set by the category radios and by the editable box, and compared in Apply against exact
     * strings; null or "Editable" matches no sort branch, so the filtered list keeps its grouped
     * order.
     */
    private var sortOrFilterCategory: String? = null
    /**
     * Apply treats "Ascending" as ascending and any other value, including null, as descending.
     */
    private var sortType: String? = null
    private var filterType: String? = null
    /**
     * Master copy of the last successful load; Apply reads it but never changes it, so filters can
     * be undone by applying again.
     */
    private var mIndentAssesmentResult: MutableList<IndentAssesmentResult> = ArrayList()
    /**
     * The list shown to the user; it is given to the adapter at creation and again on Apply, and
     * is cleared and refilled in place.
     */
    private var mAccessIndentAssesmentResult: MutableList<IndentAssesmentResult> = ArrayList()
    /**
     * Mirrors whether ll_search is visible; pull-to-refresh flips both together.
     */
    private var isVisibleSearchOption = false
    private var mStatusName: String? = null
    /**
     * Drives the title and the presenter's filter option; empty means the default title.
     */
    private var cameFromIntent: String = ""
    private var isChecked : Boolean? = false

    /**
     * Skips launching when the target is this same activity, so the screen does not open a copy of
     * itself; a null class throws at clazz!!.
     */
    override fun startActivity(clazz: Class<*>?){
        if (clazz!!.name != IndentAssessmentsActivity::class.java.name) {
            startActivity(Intent(this, clazz))
        }
    }

    override fun forceLogout() {
    }

    override fun activityLifeCycle(): String{
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_indent_assessments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is read only here; if the key exists but holds no string, getStringExtra
        // returns null and the !! throws.
        if (intent.hasExtra("cameFromIntent")){
            cameFromIntent = intent.getStringExtra("cameFromIntent")!!
        }else{
            cameFromIntent = ""
        }
        // initialize must run before onResume, which uses the presenter it creates.
        initialize()
        setOnClickListner()

        Log.d(TAG, "cameFromIntent "+cameFromIntent)
    }

    /**
     * A new intent clears cameFromIntent without reading the new intent's extras, so the next
     * onResume shows the default title and passes an empty filter option.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        cameFromIntent = ""
        Log.d(TAG, "onNewIntent ")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume ")
        // Example: an empty cameFromIntent gives the title "Indent Assessments"; any other value
        // becomes the title as it stands.
        if (cameFromIntent.length == 0){
            tv_title.text = "Indent Assessments"
        }else{
            tv_title.text = cameFromIntent
        }

        // The filter option is set before the load starts, so the presenter already holds it when
        // the request begins.
        indentAssessmentPresenter?.setFilterOption(cameFromIntent)

        // Reloads on every resume, including the return from the detail screen; the result comes
        // back through showIndentAssessmentSummary.
        indentAssessmentPresenter?.callIndentAssessments()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its work once the screen is gone.
        indentAssessmentPresenter?.destroy()
    }

    fun initialize(){
        sharePressHander = SharedPrefsHandler(this)
        indentAssessmentPresenter = IndentAssessmentPresenter(this)
    }
    fun setOnClickListner() {

        // Pull-to-refresh does not reload data; it only toggles the search bar, and isRefreshing
        // is reset at once so the spinner does not stay.
        refreshLayouts.setOnRefreshListener {
            refreshLayouts.isRefreshing = false
            if (isVisibleSearchOption){
                ll_search.visibility = View.GONE
                isVisibleSearchOption = false
            }else{
                ll_search.visibility = View.VISIBLE
                isVisibleSearchOption = true
            }
        }

        sv_search_indentAss.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke is passed to the adapter's filter; before the first successful
                // load the adapter is null and nothing happens. Returning false leaves the default
                // SearchView handling in place.
                indentAssessmentsAdapter?.filter?.filter(newText)
                Log.d(TAG, "onQueryTextChange  " + newText)
                return false
            }
        })

        // A tap on empty main content hides the keyboard opened by the search field.
        consMainLayout.setOnClickListener {
            onHideSoftKeyboard(sv_search_indentAss)
        }

        // Opening the panel hides the main content; closing it with ll_close shows the main
        // content again without applying anything.
        ll_filter.setOnClickListener(View.OnClickListener {
            consMainLayout.visibility = View.GONE
            content_short_and_filter.visibility = View.VISIBLE
        })

        ll_close.setOnClickListener(View.OnClickListener {
            consMainLayout.visibility = View.VISIBLE
            content_short_and_filter.visibility = View.GONE
        })

        // Each category radio follows one pattern: enable Apply and Default, record the category,
        // reset the direction to ascending, then uncheck the other five radios by hand so one
        // category stays chosen.
        rbProject.setOnClickListener(View.OnClickListener {
            btnApplyALl.isEnabled = true
            btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)

            btnDefault.isEnabled = true
            btnDefault.setBackgroundResource(R.drawable.login_button_selector)

            sortOrFilterCategory = "Project"
            sortType = "Ascending"


            if (rbProject.isChecked){
                rbProject.isChecked = true
                rbStatus.isChecked = false
                rbIndentReference.isChecked = false
                rbMasteGroup.isChecked = false
                rbRaisedBy.isChecked =false
                rbRaisedDate.isChecked = false
                // buttonTintList is set only on API 21 and above; on older devices the radios keep
                // their default colours.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rbProject.buttonTintList = ContextCompat.getColorStateList(this, R.color.blue)
                    rbStatus.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbIndentReference.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbMasteGroup.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbRaisedBy.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbRaisedDate.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                }
                // The ascending button is highlighted to match the sortType just reset to
                // "Ascending".
                llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                txtAscending.setTextColor(resources.getColor(R.color.colorWhite))
                txtDescending.setTextColor(resources.getColor(R.color.colouGray))
            }
        })

        // Same pattern as the project radio, with category "Status".
        rbStatus.setOnClickListener(View.OnClickListener {
            btnApplyALl.isEnabled = true
            btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)

            btnDefault.isEnabled = true
            btnDefault.setBackgroundResource(R.drawable.login_button_selector)

            sortOrFilterCategory = "Status"
            sortType = "Ascending"

            if (rbStatus.isChecked){
                rbStatus.isChecked = true
                rbProject.isChecked = false
                rbIndentReference.isChecked = false
                rbMasteGroup.isChecked = false
                rbRaisedBy.isChecked =false
                rbRaisedDate.isChecked = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rbProject.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbStatus.buttonTintList = ContextCompat.getColorStateList(this, R.color.blue)
                    rbIndentReference.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbMasteGroup.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbRaisedBy.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbRaisedDate.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                }
                llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                txtAscending.setTextColor(resources.getColor(R.color.colorWhite))
                txtDescending.setTextColor(resources.getColor(R.color.colouGray))
            }
        })

        // Same pattern as the project radio, with category "IndentReference".
        rbIndentReference.setOnClickListener(View.OnClickListener {
            btnApplyALl.isEnabled = true
            btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)

            btnDefault.isEnabled = true
            btnDefault.setBackgroundResource(R.drawable.login_button_selector)

            sortOrFilterCategory = "IndentReference"
            sortType = "Ascending"

            if (rbIndentReference.isChecked){
                rbIndentReference.isChecked = true
                rbProject.isChecked = false
                rbStatus.isChecked = false
                rbMasteGroup.isChecked = false
                rbRaisedBy.isChecked =false
                rbRaisedDate.isChecked = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rbProject.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbStatus.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbIndentReference.buttonTintList = ContextCompat.getColorStateList(this, R.color.blue)
                    rbMasteGroup.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbRaisedBy.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbRaisedDate.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                }
                llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                txtAscending.setTextColor(resources.getColor(R.color.colorWhite))
                txtDescending.setTextColor(resources.getColor(R.color.colouGray))
            }
        })

        // Same pattern as the project radio, with category "MasterGroup" (the exact string Apply
        // checks).
        rbMasteGroup.setOnClickListener(View.OnClickListener {
            btnApplyALl.isEnabled = true
            btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)

            btnDefault.isEnabled = true
            btnDefault.setBackgroundResource(R.drawable.login_button_selector)

            sortOrFilterCategory = "MasterGroup"
            sortType = "Ascending"

            if (rbMasteGroup.isChecked){
                rbMasteGroup.isChecked = true
                rbProject.isChecked = false
                rbStatus.isChecked = false
                rbIndentReference.isChecked = false
                rbRaisedBy.isChecked =false
                rbRaisedDate.isChecked = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rbProject.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbStatus.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbIndentReference.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbMasteGroup.buttonTintList = ContextCompat.getColorStateList(this, R.color.blue)
                    rbRaisedBy.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbRaisedDate.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                }
                llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                txtAscending.setTextColor(resources.getColor(R.color.colorWhite))
                txtDescending.setTextColor(resources.getColor(R.color.colouGray))
            }
        })

        // Same pattern as the project radio, with category "RaisedBy".
        rbRaisedBy.setOnClickListener(View.OnClickListener {
            btnApplyALl.isEnabled = true
            btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)

            btnDefault.isEnabled = true
            btnDefault.setBackgroundResource(R.drawable.login_button_selector)

            sortOrFilterCategory = "RaisedBy"
            sortType = "Ascending"

            if (rbRaisedBy.isChecked){
                rbRaisedBy.isChecked = true
                rbProject.isChecked = false
                rbStatus.isChecked = false
                rbIndentReference.isChecked = false
                rbMasteGroup.isChecked =false
                rbRaisedDate.isChecked = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rbProject.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbStatus.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbIndentReference.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbMasteGroup.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbRaisedBy.buttonTintList = ContextCompat.getColorStateList(this, R.color.blue)
                    rbRaisedDate.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                }
                llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                txtAscending.setTextColor(resources.getColor(R.color.colorWhite))
                txtDescending.setTextColor(resources.getColor(R.color.colouGray))
            }
        })

        // Same pattern as the project radio, with category "RaisedDate", which Apply sorts with
        // the date comparators.
        rbRaisedDate.setOnClickListener(View.OnClickListener {
            btnApplyALl.isEnabled = true
            btnApplyALl.setBackgroundResource(R.drawable.login_button_selector)

            btnDefault.isEnabled = true
            btnDefault.setBackgroundResource(R.drawable.login_button_selector)

            sortOrFilterCategory = "RaisedDate"
            sortType = "Ascending"

            if (rbRaisedDate.isChecked){
                rbRaisedDate.isChecked = true
                rbProject.isChecked = false
                rbStatus.isChecked = false
                rbIndentReference.isChecked = false
                rbMasteGroup.isChecked =false
                rbRaisedBy.isChecked = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rbProject.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbStatus.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbIndentReference.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbMasteGroup.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbRaisedBy.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                    rbRaisedDate.buttonTintList = ContextCompat.getColorStateList(this, R.color.blue)
                }
                llAscendingBg.setBackgroundResource(R.drawable.ascending_background_bg)
                llDescendingBg.setBackgroundResource(R.drawable.descending_background)
                txtAscending.setTextColor(resources.getColor(R.color.colorWhite))
                txtDescending.setTextColor(resources.getColor(R.color.colouGray))
            }
        })

        // The direction buttons change only sortType and their look. Choosing a category
        // afterwards resets the direction to ascending, so the category has to be picked first.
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

        // Either branch sets the category to "Editable", which has no sort branch in Apply, so the
        // next Apply filters without sorting; the isChecked assignments leave the box as it
        // already is.
        editableCheckBox.setOnClickListener(View.OnClickListener {
            if (editableCheckBox.isChecked){
                editableCheckBox.isChecked = true
                sortOrFilterCategory = "Editable"
            }else{
                editableCheckBox.isChecked = false
                sortOrFilterCategory = "Editable"
            }
        })

        // Also fires on each check change and passes the box's tag text as a status name to the
        // status callback, so any status whose name contains that text gets the new check value.
        editableCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            Log.d("Adapterdfwfafse", "_isCheced "+ isChecked.toString())
            Log.d("Adapterdfwfafse", "buttonView "+ buttonView.tag.toString())
            onItemClickListener(isChecked, buttonView.tag.toString())
        }

        // Apply closes the panel, rebuilds the shown list from the master copy, sorts it, and
        // hands it to the adapter.
        btnApplyALl.setOnClickListener(View.OnClickListener {
            Log.d(TAG, " sortOrFilterCategory: " +sortOrFilterCategory+ " , sortType : " +sortType)
            consMainLayout.visibility = View.VISIBLE
            content_short_and_filter.visibility = View.GONE
            // Clearing first means each Apply starts from the master copy, so earlier filters do
            // not pile up.
            mAccessIndentAssesmentResult?.clear()


            Log.d(TAG, " sortOrFilterCategoryStatus: " +sortOrFilterCategory+ ", isChecked: "+editableCheckBox.isChecked+" ")

            // Rebuild the shown list from the checked statuses, then sort it
            for (status in statusList) {
                Log.d(TAG, "isCheckdsfs: "+status.check+ "    statusNamefaf: "+status.statusName)
                // Status is the outer loop, so before sorting the records are grouped in
                // statusList order. Each record matches its own status only.
                for (data in mIndentAssesmentResult) {
                    // With the editable box checked, a record must also have isEditable set to be
                    // kept. Example: statuses [A checked, B unchecked] and records r1=A, r2=B,
                    // r3=A give [r1, r3]; if no status is checked the list ends up empty.
                    if (editableCheckBox.isChecked){
                        if (status.check && status.statusName == data.indentStatus && data.isEditable){
                            mAccessIndentAssesmentResult?.add(data)
                        }
                    }else{
                        if (status.check && status.statusName == data.indentStatus){
                            mAccessIndentAssesmentResult?.add(data)
                        }
                    }
                }
            }

            Log.d(TAG, "dataaadadaadadsdsad: "+mAccessIndentAssesmentResult.toString())

            // String?.equals returns false on a null receiver, so a null category falls through
            // every branch. The date case uses Collections.sort with a comparator (a stable sort);
            // the other cases call Sorting helpers with true for ascending and false for
            // descending.
            if (sortOrFilterCategory.equals("RaisedDate")){
                if (sortType.equals("Ascending")){
                    Collections.sort(mAccessIndentAssesmentResult, DateComparator())
                }else{
                    Collections.sort(mAccessIndentAssesmentResult, ReverseDateComparator())
                }
            }else if (sortOrFilterCategory.equals("Project")){
                if (sortType.equals("Ascending")){
                    Sorting.projectNameSort(mAccessIndentAssesmentResult, true)
                }else{
                    Sorting.projectNameSort(mAccessIndentAssesmentResult, false)
                }
            }else if (sortOrFilterCategory.equals("Status")){
                if (sortType.equals("Ascending")){
                    Sorting.statusSort(mAccessIndentAssesmentResult, true)
                }else{
                    Sorting.statusSort(mAccessIndentAssesmentResult, false)
                }
            }else if (sortOrFilterCategory.equals("IndentReference")){
                if (sortType.equals("Ascending")){
                    Sorting.indentReferenceSort(mAccessIndentAssesmentResult, true)
                }else{
                    Sorting.indentReferenceSort(mAccessIndentAssesmentResult, false)
                }
            }else if (sortOrFilterCategory.equals("MasterGroup")){
                if (sortType.equals("Ascending")){
                    Sorting.indentMasterGroupSort(mAccessIndentAssesmentResult, true)
                }else{
                    Sorting.indentMasterGroupSort(mAccessIndentAssesmentResult, false)
                }
            }else if (sortOrFilterCategory.equals("RaisedBy")){
                if (sortType.equals("Ascending")){
                    Sorting.indentRaisedBySort(mAccessIndentAssesmentResult, true)
                }else{
                    Sorting.indentRaisedBySort(mAccessIndentAssesmentResult, false)
                }
            }
            // Does nothing while the adapter is still null, that is, before a successful non-empty
            // load.
            indentAssessmentsAdapter?.setData(mAccessIndentAssesmentResult)

            Log.d(TAG, "mIndentAssesmentResult: "+mAccessIndentAssesmentResult.toString())
        })

        // Resets the panel's look and reloads from the presenter, which refills both lists and
        // rebuilds the status checklist with every status checked again. sortOrFilterCategory and
        // sortType keep their values, so a later Apply without a new choice sorts as before.
        btnDefault.setOnClickListener(View.OnClickListener {
            rbProject.isChecked = false
            rbStatus.isChecked = false
            rbIndentReference.isChecked = false
            rbMasteGroup.isChecked = false
            rbRaisedBy.isChecked =false
            rbRaisedDate.isChecked = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rbProject.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                rbStatus.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                rbIndentReference.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                rbMasteGroup.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                rbRaisedBy.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
                rbRaisedDate.buttonTintList = ContextCompat.getColorStateList(this, R.color.colorGray)
            }
            llAscendingBg.setBackgroundResource(R.drawable.ascending_background)
            llDescendingBg.setBackgroundResource(R.drawable.descending_background)
            txtAscending.setTextColor(resources.getColor(R.color.colouGray))
            txtDescending.setTextColor(resources.getColor(R.color.colouGray))

            consMainLayout.visibility = View.VISIBLE
            content_short_and_filter.visibility = View.GONE

            indentAssessmentPresenter?.callIndentAssessments()
        })
    }

    /**
     * Forwards to the Device helper; a null view throws at view!!.
     */
    override fun onHideSoftKeyboard(view: View?) {
        Device.hideSoftKeyboard(this, view!!)
    }

    /**
     * Record tap opens the detail screen and passes the indent number under
     * APIMethodKeys.INDENT_NO.
     */
    override fun onItemClickListener(indentNo: String) {
        startActivity(Intent(this, IndentAssessmentDetailActivity::class.java).putExtra(APIMethodKeys.INDENT_NO, indentNo))
    }

    /**
     * Throws if the handler or its token is null; the handler is set in initialize, which runs in
     * onCreate.
     */
    override fun getToken(): String {
       return sharePressHander?.token!!
    }

    /**
     * On success both lists are cleared and refilled from the same result. The cast to MutableList
     * throws if the result is null or is not a MutableList.
     */
    override fun showIndentAssessmentSummary(success: Boolean, indentAssessmentDetailSummaryResult: List<IndentAssesmentResult>?, message: String) {
        if (success){
            mIndentAssesmentResult?.clear()
            mAccessIndentAssesmentResult?.clear()
            mIndentAssesmentResult?.addAll(indentAssessmentDetailSummaryResult as MutableList<IndentAssesmentResult>)
            mAccessIndentAssesmentResult?.addAll(indentAssessmentDetailSummaryResult as MutableList<IndentAssesmentResult>)

            // A non-empty load builds a fresh adapter and status checklist, so any earlier Apply
            // result is dropped and every status starts out checked.
            if (mAccessIndentAssesmentResult!=null && !mAccessIndentAssesmentResult.isEmpty()){
                ll_no_records_found.visibility = View.GONE
                indentAssessmentsAdapter = IndentAssessmentsAdapter(mAccessIndentAssesmentResult, this@IndentAssessmentsActivity)
                recyclerView.apply {
                    // Nested scrolling is off, the size is fixed, and up to 10 off-screen item
                    // views are kept in the view cache.
                    setNestedScrollingEnabled(false);
                    setHasFixedSize(true)
                    setItemViewCacheSize(10)
                    layoutManager = LinearLayoutManager(this@IndentAssessmentsActivity)
                    adapter = indentAssessmentsAdapter
                }
                setIndentAssesmentStatusList()
            }else{
                // An empty load keeps the previous statusList, because the checklist is rebuilt
                // only in the non-empty branch.
                ll_no_records_found.visibility = View.VISIBLE
                // The emptied list may still back the adapter of an earlier load.
                indentAssessmentsAdapter?.notifyDataSetChanged()
            }
        }else{
            // On failure both lists keep their earlier contents, so the old records stay on screen
            // beneath the no-records view.
            ll_no_records_found.visibility = View.VISIBLE
        }
        // Runs in every branch, so the progress bar is hidden once any answer arrives.
        progress_bar.visibility = View.GONE
    }

    /**
     * Builds the status checklist from the shown list, which at this point equals the master copy,
     * and gives each status a check value of true.
     */
    fun setIndentAssesmentStatusList(){
        statusList = ArrayList()
        val list: MutableList<String> = ArrayList()
        for (data in mAccessIndentAssesmentResult) {
            list.add(data.indentStatus)
        }
        // The list is read again after this call without being reassigned, so any change
        // Sorting.removeDuplicateEntry makes has to happen in place.
        Sorting.removeDuplicateEntry(list)
        for (data in list) {
            statusList.add(IndentAssesmentStatusList(data, true))
        }

        // Each call attaches a new status adapter backed by the new statusList, so check changes
        // from it reach the list that Apply reads.
        rv_ia_status.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@IndentAssessmentsActivity)
            adapter = IndentAssessmentsStatusListAdapter(statusList, this@IndentAssessmentsActivity)
        }
    }

    override fun context(): Context {
        return this
    }

    /**
     * Creates the handler on demand when it is still null, so presenter calls made before
     * initialize still get a usable handler.
     */
    override fun sharedPrefsHandler(): SharedPrefsHandler {
        return if (sharePressHander!=null){
            sharePressHander!!
        }else{
            sharePressHander = SharedPrefsHandler(this)
            sharePressHander!!
        }
    }

    /**
     * The loading and retry hooks do nothing here; the progress bar is hidden in
     * showIndentAssessmentSummary.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showRetry() {

    }

    override fun hideRetry() {

    }

    override fun showErrorMessage(title: String?, msg: String?) {

    }

    /**
     * Only updates check flags, and the list changes on the next Apply. The match uses contains,
     * so every status whose name includes statusName is set; for example, "Open" also matches
     * "Reopened".
     */
    override fun onItemClickListener(isCheckd: Boolean, statusName: String) {
        Log.d(TAG, "isCheckd: "+isCheckd+ "    statusName: "+statusName)
        for (status in statusList) {
            if (status.statusName.contains(statusName)) {
                status.check = isCheckd
            }
        }
    }


}
