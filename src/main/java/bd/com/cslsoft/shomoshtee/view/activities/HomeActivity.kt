/*
 * Runs a two-page home screen: a pager holds a pending-documents page and a stock-value page, with
 * a circle indicator and a title that follows the selected page. The activity is the view for
 * HomePresenter. Lifecycle callbacks and fragment requests trigger presenter calls, and the
 * presenter's show callbacks hand each result to the matching fragment. Shared preferences supply
 * the token and the remembered item or item-group choice used for stock quantity queries.
 * backPressCounter, set by the stock-value fragment, decides whether back and the nav icon act on
 * the activity or go back inside that fragment.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.contact.HomeContact
import bd.com.cslsoft.shomoshtee.model.modelclass.HomeDrillDownComeFrom
import bd.com.cslsoft.shomoshtee.model.modelclass.ItemGroups
import bd.com.cslsoft.shomoshtee.model.modelclass.PendingDocumentsSummaryResult
import bd.com.cslsoft.shomoshtee.model.modelclass.StockQtyBreakdownByProjectResult
import bd.com.cslsoft.shomoshtee.model.modelclass.StockValueBreakdownByProjectResult
import bd.com.cslsoft.shomoshtee.model.modelclass.StockValueSummaryResult
import bd.com.cslsoft.shomoshtee.presenter.HomePresenter
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.view.adapters.PagerViewAdapter
import bd.com.cslsoft.shomoshtee.view.customviews.CustomViewPager
import bd.com.cslsoft.shomoshtee.view.fragment.listener.PendingDocumentsFragmentInteraction
import bd.com.cslsoft.shomoshtee.view.fragment.listener.StockValueFragmentInteraction
import bd.com.cslsoft.shomoshtee.view.fragments.PendingDocumentsFragment
import bd.com.cslsoft.shomoshtee.view.fragments.StockValueFragment
import me.relex.circleindicator.CircleIndicator

class HomeActivity : BaseActivity(), HomeContact.HomeView, StockValueFragmentInteraction.ForActivity, PendingDocumentsFragmentInteraction.ForActivity {

    /**
     * Tag used by every log call in this activity.
     */
    override var TAG: String = HomeActivity::class.java.name

    private var progressDialog: ProgressDialog? = null
    private var homePresenter : HomeContact.HomePresenter? = null
    private var pagerViewAdapter: PagerViewAdapter? =null
    /**
     * Both fragments are created once with the activity. The same instances are added to the pager
     * and later receive the presenter's data.
     */
    private val pendingDocumentsFragment = PendingDocumentsFragment()
    private val stockValueFragment = StockValueFragment()
    private var sharePressHander : SharedPrefsHandler? = null

    /**
     * Zero means the stock-value fragment is at its top level. Any other value sends back presses
     * and nav-icon taps to stockValueFragment.onBackPress.
     */
    private var backPressCounter = 0

    /**
     * Skips a request to open HomeActivity itself. A null class throws at the !! instead of being
     * ignored.
     */
    override fun startActivity(clazz : Class<*>?){
        if(clazz!!.name != HomeActivity::class.java.name){
            startActivity(Intent(this, clazz))
        }
    }

    override fun getLayoutId() = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeGlobalVariable()
        // Item groups are fetched only once per creation, while the other data is fetched in
        // onResume so it reloads each time the screen returns.
        homePresenter?.callItemGroups()

        findViewById<ConstraintLayout>(R.id.cons_layout_home).setOnClickListener {
            stockValueFragment.onHideSoftKeyboard()
        }
        // The !! holds only because initializeGlobalVariable has just created the prefs handler.
        Log.d(TAG,"baseurl " + sharePressHander!!.companyBaseUrl)
    }

    override fun onResume() {
        super.onResume()
        homePresenter?.callPendingDocumentSummary()
        homePresenter?.callStockValueSummary()
        homePresenter?.callStockValueBreakdownByProject()

        // The stored flag picks which stored id is sent. For example, true sends the selected
        // group id and false sends the selected item id. onRefreshStockValue repeats the same
        // choice.
        if(sharePressHander!!.isSelectedItemGroup())
            homePresenter?.callStockQtyBreakdownByProject(
                sharePressHander!!.isSelectedItemGroup(),
                sharePressHander!!.getSelectedItemGroupId())
        else
            homePresenter?.callStockQtyBreakdownByProject(
                sharePressHander!!.isSelectedItemGroup(),
                sharePressHander!!.getSelectedItemId())
    }

    override fun onStop() {
        super.onStop()
        // The presenter is stopped on every onStop, and onResume issues fresh calls when the
        // screen comes back.
        homePresenter?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        homePresenter?.destroy()
    }

    override fun forceLogout() {}

    /**
     * Must run before any presenter call or prefs access, because the lifecycle methods and
     * getToken use these fields with ?. and !!.
     */
    private fun initializeGlobalVariable(){
        pagerViewAdapter = PagerViewAdapter(supportFragmentManager)
        // onChangeTab treats position 0 as pending documents and position 1 as stock value, which
        // matches the order the fragments are added here.
        pagerViewAdapter?.addFragment(pendingDocumentsFragment)
        pagerViewAdapter?.addFragment(stockValueFragment)
        // One dialog is created here and reused by showLoading, showRetry, hideLoading and
        // hideRetry.
        progressDialog = ProgressDialog(this).apply { setMessage(" Please wait..") }
        homePresenter = HomePresenter(this)
        sharePressHander= SharedPrefsHandler(this)

        findViewById<CustomViewPager>(R.id.viewPager).adapter = pagerViewAdapter
        // The indicator is bound to the same pager view that the adapter was just set on.
        findViewById<CircleIndicator>(R.id.circleIndicator).setViewPager(findViewById<CustomViewPager>(R.id.viewPager))
        findViewById<CustomViewPager>(R.id.viewPager).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                onChangeTab(position)
            }

        })
    }

    /**
     * Positions other than 0 and 1 leave the title unchanged. Selecting page 1 also calls the
     * fragment's onResume directly so the stock view runs that logic again.
     */
    private fun onChangeTab(position : Int){
        if(position == 0){
            findViewById<TextView>(R.id.txt_titleName).text = "Pending Document"
        }
        if(position == 1){
            findViewById<TextView>(R.id.txt_titleName).text = "Stock Value"
            stockValueFragment.onResume()
        }
    }

    override fun getToken() : String {
        // Throws if the prefs handler has not been created yet or the stored token is null.
        return sharePressHander?.token!!
    }

    /**
     * The status flag chooses between forwarding the response, which may be null, and passing the
     * message to showErrorMessage. The next three show methods follow the same pattern.
     */
    override fun showPendingDocumentSummary(status: Boolean, response : PendingDocumentsSummaryResult?, message: String) {
        if(status){
            pendingDocumentsFragment.setPendingDocumentSummary(response)
        }
        else{
            showErrorMessage("",message)
        }
    }

    override fun showStockValueSummary(status: Boolean, response : StockValueSummaryResult?, message: String) {
        if(status){
            stockValueFragment.setStockValueSummary(response)
        }
        else{
            showErrorMessage("", message)
        }
    }

    override fun showStockValueBreakdownByProject(status: Boolean, response: List<StockValueBreakdownByProjectResult>?, message: String) {
        if(status){
            stockValueFragment.setStockValueBreakdownByProject(response)
        }
        else{
            showErrorMessage("", message)
        }
    }

    override fun showStockQtyBreakdownByProject(status: Boolean, response: List<StockQtyBreakdownByProjectResult>?, message: String) {
        if (status) {
            stockValueFragment.setStockQtyBreakdownByProject(response)
        } else {
            showErrorMessage("", message)
        }
    }

    /**
     * Unlike the other show callbacks, status is not checked, so the response is forwarded even
     * when the call failed.
     */
    override fun showItemGroup(status: Boolean, response: List<ItemGroups>?, message: String) {
        stockValueFragment.setItemGroupData(response)
    }

    override fun activityLifeCycle(): String {
        return ""
    }

    override fun showLoading() {
        progressDialog?.show()

    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * Retry uses the same progress dialog as loading, so showRetry and showLoading look the same.
     */
    override fun showRetry() {
        progressDialog?.show()
    }

    override fun hideRetry() {
        progressDialog?.dismiss()
    }

    override fun showErrorMessage(title: String?, message: String?) {

    }

    override fun context(): Context {
        return this
    }

    override fun sharedPrefsHandler(): SharedPrefsHandler? {
        return sharePressHander
    }

    /**
     * With the counter at 0 the default back behaviour runs. Otherwise the stock-value fragment
     * steps back within its own view.
     */
    override fun onBackPressed() {
        if(backPressCounter==0) super.onBackPressed()
        else{
            stockValueFragment.onBackPress()
        }
    }

    /**
     * At counter 0 the nav icon opens or closes the start drawer. At any other count it acts as
     * the fragment's back step, the same as onBackPressed.
     */
    override fun setOnClickListenerOnNavIcon(){
        Log.d(TAG,"setOnClickListenerOnNavIcon Derieved")
        findViewById<LinearLayout>(R.id.ll_nav_menu)?.setOnClickListener {
            Log.d(TAG, "onClickBack ")

            if(backPressCounter==0) {
                if (findViewById<DrawerLayout>(R.id.drawer_layout)!!.isDrawerOpen(GravityCompat.START)) findViewById<DrawerLayout>(R.id.drawer_layout)!!.closeDrawer(GravityCompat.START)
                else findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START)
            }else{
                stockValueFragment.onBackPress()
            }
        }
    }

    override fun onChangeNavBarIcon(iconId: Int) {
        findViewById<ImageView>(R.id.img_navbar).setImageResource(iconId)
    }

    override fun onChangeTitleBarText(text: String?) {
        findViewById<TextView>(R.id.txt_titleName).text = text
    }

    /**
     * The stock-value fragment calls this as it moves into or out of its nested views.
     */
    override fun onChangeBackPressCounter(count: Int) {
        backPressCounter = count
    }

    /**
     * An empty fieldId falls back to a stored id, and the isItItemGroup argument picks which one,
     * not the stored flag. For example, ("", true) sends the stored group id, while ("42", false)
     * sends "42" unchanged as an item id.
     */
    override fun onRefreshStockQtyByItemOrItemGroupId(isItItemGroup: Boolean, fieldId: String) {
        if(fieldId.isEmpty()){
            if(isItItemGroup){
                homePresenter?.callStockQtyBreakdownByProject(
                    isItItemGroup,
                    sharePressHander!!.getSelectedItemGroupId())
            }else{
                homePresenter?.callStockQtyBreakdownByProject(
                    isItItemGroup,
                    sharePressHander!!.getSelectedItemId())
            }
        }else{
            homePresenter?.callStockQtyBreakdownByProject(
                isItItemGroup,
                fieldId)
        }

    }

    /**
     * Reloads the stock summary, the value breakdown and the quantity breakdown together. Pending
     * documents are not reloaded here.
     */
    override fun onRefreshStockValue() {
        Log.d(TAG,"onRefreshStockValue")
        homePresenter?.callStockValueSummary()
        homePresenter?.callStockValueBreakdownByProject()
        if(sharePressHander!!.isSelectedItemGroup())
            homePresenter?.callStockQtyBreakdownByProject(
                sharePressHander!!.isSelectedItemGroup(),
                sharePressHander!!.getSelectedItemGroupId())
        else
            homePresenter?.callStockQtyBreakdownByProject(
                sharePressHander!!.isSelectedItemGroup(),
                sharePressHander!!.getSelectedItemId())
    }

    override fun onRefreshPendingDocuments() {
        Log.d(TAG,"onRefreshPendingDocuments")
        homePresenter?.callPendingDocumentSummary()
    }

    /**
     * Each drill-down passes comeFrom.value as a string extra named "cameFromIntent". It starts
     * the activity through startActivity(Intent), not through the class-based override.
     */
    override fun onStartIndentAssessmentsActivity(comeFrom: HomeDrillDownComeFrom) {
        Log.d(TAG,"onStartIndentAssessmentsActivity " + comeFrom.name + " " + comeFrom.value)
        val intent = Intent(this, IndentAssessmentsActivity::class.java)
        intent.putExtra("cameFromIntent", comeFrom.value.toString())
        startActivity(intent)
    }

    override fun onStartPurchaseOrderActivity(comeFrom: HomeDrillDownComeFrom) {
        Log.d(TAG,"onStartPurchaseOrderActivity " + comeFrom.name + " " + comeFrom.value)
        val intent = Intent(this, PurchaseOrderActivity::class.java)
        intent.putExtra("cameFromIntent", comeFrom.value.toString())
        startActivity(intent)
    }

    /**
     * Same pattern as the two launchers above, targeting the transfer request screen.
     */
    override fun onStartTransferRequestActivity(comeFrom: HomeDrillDownComeFrom) {
        Log.d(TAG,"onStartTransferRequestActivity " + comeFrom.name + " " + comeFrom.value)
        val intent = Intent(this, TransferRequestActivity::class.java)
        intent.putExtra("cameFromIntent", comeFrom.value.toString())
        startActivity(intent)
    }
}
