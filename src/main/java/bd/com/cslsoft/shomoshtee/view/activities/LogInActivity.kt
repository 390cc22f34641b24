/*
 * Runs a two-step login screen. In the first step, the company code and email request a one-time
 * pin. In the second step, the pin is entered to log in. One text watcher enables the Continue and
 * Log In buttons and attaches their click handlers. The presenter reports results back through
 * onSuccessSendOTP and onSuccessLogin, which switch layouts or show an alert. While the pin step
 * is shown, TimerService broadcasts drive a resend countdown. The settings dialog saves a new base
 * URL and replaces the presenter. initializeGlobalVariable must run before anything that reads the
 * prefs handler or presenter.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.contact.LoginContact
import bd.com.cslsoft.shomoshtee.model.modelclass.Result
import bd.com.cslsoft.shomoshtee.presenter.LoginPresenter
import bd.com.cslsoft.shomoshtee.services.TimerService
import bd.com.cslsoft.shomoshtee.utility.Device
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.view.dialogs.AlertDialog
import bd.com.cslsoft.shomoshtee.view.dialogs.CustomizeBaseUrlDialog

class LogInActivity : AppCompatActivity(), LoginContact.LoginView, CustomizeBaseUrlDialog.OnClickListener {
    /**
     * Nullable and replaced whenever the base URL changes; every call goes through ?., so a null
     * presenter silently drops the request.
     */
    private var loginPresenter: LoginContact.LoginPresenter? = null
    private var mSharedPrefsHandler: SharedPrefsHandler? = null
    private var progressDialog: ProgressDialog? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Stays null until a successful send-OTP callback stores the id, then it is passed to
     * loginUsingOTP.
     */
    private var mUserId : String? = null

    var TAG: String = LogInActivity::class.simpleName.toString()
    /**
     * One watcher is shared by all three fields, so any edit re-reads every field and recomputes
     * the state of both buttons, whichever field changed.
     */
    private val addTextChangedListener = object:TextWatcher{
        override fun afterTextChanged(s: Editable) {
            val strCompanyCode =  findViewById<EditText>(R.id.et_login_companyCode)!!.text.toString()
            val strEmailAddress = findViewById<EditText>(R.id.et_login_email_address)!!.text.toString()
            val six_digit_pin = findViewById<EditText>(R.id.et_six_digit_pin)!!.text.toString()
            Log.d(TAG, "strCompanyCode: " +strCompanyCode+" strEmailAddress: "+strEmailAddress)
            // Both fields must be non-empty. For example, company "ABC" with an empty email keeps
            // Continue disabled. Each qualifying keystroke re-attaches the click handler,
            // replacing the previous one.
            if(strCompanyCode.isNotEmpty() && strEmailAddress.isNotEmpty()) {
                findViewById<Button>(R.id.btn_continue)?.setEnabled(true)
                findViewById<Button>(R.id.btn_continue)?.setBackgroundResource(R.drawable.login_button_selector)
                startContinueButton()
            }else{
                findViewById<Button>(R.id.btn_continue)?.setEnabled(false)
                findViewById<Button>(R.id.btn_continue)?.setBackgroundResource(R.drawable.login_button_invisible_bg)

            }
            // Any non-empty text enables Log In; a single typed digit is already enough.
            if(six_digit_pin ==""){
                findViewById<Button>(R.id.btn_log_in)?.setEnabled(false)
                findViewById<Button>(R.id.btn_log_in)?.setBackgroundResource(R.drawable.login_button_invisible_bg)
            }else{
                findViewById<Button>(R.id.btn_log_in)?.setEnabled(true)
                findViewById<Button>(R.id.btn_log_in)?.setBackgroundResource(R.drawable.login_button_selector)
                startLoginButton()
            }

        }

        override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {

        }

    }

    private var customizesURLDialog: CustomizeBaseUrlDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_in)

        initializeGlobalVariable()
        setOnClickListener()
        setOnTouchListener()

        // Continue starts disabled because the watcher only runs after an edit.
        findViewById<Button>(R.id.btn_continue)?.isEnabled = false
        findViewById<Button>(R.id.btn_continue)?.setBackgroundResource(R.drawable.login_button_invisible_bg)
        findViewById<EditText>(R.id.et_login_companyCode)!!.addTextChangedListener(addTextChangedListener)
        findViewById<EditText>(R.id.et_login_email_address)!!.addTextChangedListener(addTextChangedListener)
        findViewById<EditText>(R.id.et_six_digit_pin)!!.addTextChangedListener(addTextChangedListener)
        Log.d(TAG, "baseurl "+mSharedPrefsHandler!!.settingBaseUrl)
    }




    private fun setOnClickListener() {
        // Clears the pin before resending. The cleared text fires the watcher, which disables Log
        // In until a new pin arrives or is typed.
        findViewById<TextView>(R.id.tv_resend_code).setOnClickListener {
            val strEmailAddress =  findViewById<EditText>(R.id.et_login_email_address)!!.text.toString()
            val strCompanyCode = findViewById<EditText>(R.id.et_login_companyCode)!!.text.toString()
            val six_digit_pin = findViewById<EditText>(R.id.et_six_digit_pin)!!
            six_digit_pin.setText("")
            loginPresenter?.sendOTP(strEmailAddress,strCompanyCode)
        }
        // Stops the countdown and returns to the first step; the pin field keeps its text.
        findViewById<LinearLayout>(R.id.ll_goToBack).setOnClickListener {
            stopCountdownTimer()
                findViewById<LinearLayout>(R.id.ll_login).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_enter_pin).visibility = View.GONE
        }

        // Tapping the background hides the keyboard, using the email field as the view passed to
        // Device.
        findViewById<ConstraintLayout>(R.id.cons_layout_login).setOnClickListener{
            onHideSoftKeyboard(findViewById<EditText>(R.id.et_login_email_address))
        }

        findViewById<ImageView>(R.id.imgSettings).setOnClickListener {
            onShowBaseUrlCustomizeDialog()
        }


    }

    /**
     * A new dialog is built on every open. settingBaseUrl must be non-null or the !! throws.
     * Because the dialog is not cancelable, it closes only through its own buttons, and a saved
     * URL comes back through onSetCustomizeUrl.
     */
    private fun onShowBaseUrlCustomizeDialog() {
        Log.d(TAG, "CustomizeBaseUrlDialog1 "+ customizesURLDialog)
        customizesURLDialog = CustomizeBaseUrlDialog(this, mSharedPrefsHandler!!.settingBaseUrl!!)
        Log.d(TAG, "CustomizeBaseUrlDialog1 "+ mSharedPrefsHandler!!.settingBaseUrl)
        customizesURLDialog!!.setCancelable(false)
        val window = customizesURLDialog!!.getWindow()!!
        window.setGravity(Gravity.CENTER)
        val layoutParams = window.attributes
        // Writes the attributes back so the window applies them after the gravity change.
        window.attributes = layoutParams
        customizesURLDialog!!.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        customizesURLDialog!!.show()
    }

    private fun setOnTouchListener() {
        // Returns false so the normal touch handling (cursor placement, keyboard) still runs after
        // focusability is restored.
        findViewById<EditText>(R.id.et_login_email_address)!!.setOnTouchListener { view, event ->
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            false
        }

        findViewById<EditText>(R.id.et_login_companyCode)!!.setOnTouchListener { view, event ->
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            false
        }


    }

    private fun startContinueButton(){

        // Fields are read when clicked, not when the handler is attached, so later edits are sent.
        findViewById<Button>(R.id.btn_continue)?.setOnClickListener{
            val strEmailAddress = findViewById<EditText>(R.id.et_login_email_address)!!.text.toString()
            val strCompanyCode = findViewById<EditText>(R.id.et_login_companyCode)?.text.toString()
            Log.d(TAG, "et_login_email_address: " +strEmailAddress+"  et_login_companyCode: "+strCompanyCode)

            loginPresenter?.sendOTP(strEmailAddress,strCompanyCode)
        }
    }
    private fun startLoginButton(){
        findViewById<Button>(R.id.btn_log_in).setOnClickListener {
            val strEmailAddress = findViewById<EditText>(R.id.et_login_email_address)!!.text.toString()
            val six_digit_pin = findViewById<EditText>(R.id.et_six_digit_pin)!!.text.toString()

            // Sends the stored user id, email and pin, along with the fixed values "Android" and
            // "123".
            loginPresenter?.loginUsingOTP(mUserId,strEmailAddress,six_digit_pin,"Android","123")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }


    override fun onStart() {
        super.onStart()

    }

    /**
     * Callback from the presenter after a pin request.
     */
    override fun onSuccessSendOTP(
        success: Boolean,
        userId: String?,
        otpValue: String?,
        errorTitle: String?,
        errorMessage: String?
    ) {
        // On success, the screen switches to the pin step, starts the countdown and stores the
        // user id. If an otpValue is returned, it pre-fills the pin field, and the watcher then
        // enables Log In.
        if(success){
            findViewById<LinearLayout>(R.id.ll_login).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_enter_pin).visibility = View.VISIBLE
            startCountdownTimer()
            mUserId =userId
            if (otpValue != null) {
                findViewById<EditText>(R.id.et_six_digit_pin)?.setText(otpValue)
            }
        }else{
            showErrorMessage(errorTitle,errorMessage)
        }
    }

    /**
     * On success, the countdown stops and errorMessage is shown as the toast text. HomeActivity
     * then opens, and finish() removes this screen from the back stack.
     */
    override fun onSuccessLogin(success: Boolean, errorTitle: String?, errorMessage: String?) {
        if(success){
            stopCountdownTimer()
            Toast.makeText(this, errorMessage,
                Toast.LENGTH_LONG).show()
            startActivity(Intent(this,HomeActivity::class.java))
            finish()
        }else{
            showErrorMessage(errorTitle,errorMessage)
        }
    }

    override fun onHideSoftKeyboard(view: View?) {
        // Throws if a null view is passed.
        Device.hideSoftKeyboard(this,view!!)
    }

    override fun forceLogout() {
    }
    override fun showMovies(movies: List<Result>) {
    }
    override fun showLoading() {
        progressDialog?.show()

    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * Retry reuses the loading dialog, so show/hideRetry look the same as show/hideLoading.
     */
    override fun showRetry() {
        progressDialog?.show()
    }

    override fun hideRetry() {
        progressDialog?.dismiss()
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // hide() keeps the progress dialog alive, so a later showLoading can reuse it.
        progressDialog?.hide()
        // A null listener gives the alert no action. Both error variants use the same fragment
        // tag.
        alertDialog = AlertDialog.getInstance("Ok","",title,message,null)
        alertDialog?.setCancelable(false)
        alertDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    override fun showErrorMessage(title: String?, message: String?, isAction: Boolean) {
        progressDialog?.hide()
        alertDialog = AlertDialog.getInstance("Ok","",title,message, object : AlertDialog.OnClickActionListener{
            override fun onClickPositiveButton() {
                // Lets the user change the server address straight from an error alert.
                onShowBaseUrlCustomizeDialog()
            }

            override fun onClickNegativeButton() {

            }

        })
        alertDialog?.setCancelable(false)
        alertDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    override fun context(): Context {
        return this
    }

    override fun sharedPrefsHandler(): SharedPrefsHandler? {
        // Created lazily, so this works even if called before initializeGlobalVariable.
        if (mSharedPrefsHandler == null) {
            mSharedPrefsHandler = SharedPrefsHandler(this)
        }
        return mSharedPrefsHandler
    }

    override fun activityLifeCycle(): String {
        return ""
    }

    private fun initializeGlobalVariable() {
        mSharedPrefsHandler = SharedPrefsHandler(this@LogInActivity)
        // The presenter receives this activity as its view, so it calls back into the LoginView
        // methods here.
        loginPresenter = LoginPresenter(this@LogInActivity)
        progressDialog = ProgressDialog(this@LogInActivity)
        progressDialog?.setMessage(" Please wait..")
    }

    override fun onResume() {
        super.onResume()
        //registering our receiver
        registerReceiver(br, IntentFilter(TimerService.COUNTDOWN_BR))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its work when the screen is destroyed.
        loginPresenter?.destroy()
    }


    override fun onStop() {
        super.onStop()
        //unregister our receiver
        if (br != null) {
            unregisterReceiver(br)
        }
    }


    /**
     * Shows the countdown row in place of the resend link, then starts the service that broadcasts
     * ticks.
     */
    private fun startCountdownTimer() {
        //start timer
        setVisibilityResendCodeLayout(false)
        startService(Intent(this, TimerService::class.java))
    }

    /**
     * Shows the resend link again and stops the service. This is called from the back link, a
     * successful login, and the receiver's non-running status.
     */
    private fun stopCountdownTimer() {
        //stop timer
        setVisibilityResendCodeLayout(true)
        stopService(Intent(this, TimerService::class.java))
    }

    //Broadcast receiver for receive counting status from service
    private val br: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles each status broadcast from TimerService.
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            // A missing extra reads as 0.
            val countdown = intent.getIntExtra("countdown", 0).toLong()
            Log.i(TAG, " BroadcastReceiver " + status)
            // Any status other than "running", including a missing one, stops the timer and brings
            // back the resend link.
            if (status == "running") {
                // Pads to two digits: 7 becomes "07" and shows "00:07", while 42 shows "00:42".
                val time = if (countdown > 9) countdown.toString() else "0" + countdown
                Log.i(TAG, " BroadcastReceiver running "+ time)
                findViewById<TextView>(R.id.tv_login_enterpin_resend_time).setText(
                    "00:"+time)
            }else{
                stopCountdownTimer()
            }
        }
    }

    /**
     * The two rows are always opposite: true shows the resend link and hides the countdown, false
     * does the reverse.
     */
    fun setVisibilityResendCodeLayout(visibility: Boolean) {
        findViewById<LinearLayout>(R.id.ll_login_enterpin_resend_code).visibility =
            if (visibility) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_login_enterpin_code_resend_in).visibility =
            if (visibility) View.GONE else View.VISIBLE
    }

    override fun onSetCustomizeUrl(baseUrl: String?) {
        Log.d(TAG, "onGetCustomizeUrl "+ baseUrl)
        // A null URL throws here.
        var url = baseUrl!!
        if (!url.endsWith("/")) {
            url = url + "/"
        }
        mSharedPrefsHandler?.settingBaseUrl = url
        Log.d(TAG, "setSettingBaseUrl "+ url)
        // After the URL is saved, the old presenter is dropped and a new one is created.
        loginPresenter = null
        loginPresenter = LoginPresenter(this)
    }

}
