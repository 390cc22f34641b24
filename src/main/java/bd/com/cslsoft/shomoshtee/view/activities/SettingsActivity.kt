/*
 * Shows a settings screen where the back row closes the screen and the logout row asks for
 * confirmation before handing logout to a SettingsPresenter built with this activity as its view.
 * The presenter reports back through the view callbacks. onSuccessLogOut either clears the stored
 * session and restarts at the login screen, or shows the error in a dialog. One ProgressDialog,
 * created in onCreate, serves both the loading and the retry callbacks, and the presenter is told
 * to release its work in onDestroy.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.contact.SettingsContact
import bd.com.cslsoft.shomoshtee.presenter.SettingsPresenter
import bd.com.cslsoft.shomoshtee.utility.ErrorMessage
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.view.dialogs.AlertDialog

class SettingsActivity : AppCompatActivity(), SettingsContact.SettingsView {

    internal var settingsPresenter: SettingsContact.SettingsPresenter? = null
    internal var alertDialog: AlertDialog? = null
    private var mSharedPrefsHandler: SharedPrefsHandler? = null
    private var progressDialog: ProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // Must run before any listener can fire, because the logout path and the loading callbacks
        // use the presenter and progress dialog it creates.
        initializeGlobarValiable()

        findViewById<LinearLayout>(R.id.ll_nav_menu)
            .setOnClickListener {
                onBackPressed()

            }

        findViewById<RelativeLayout>(R.id.rlLogout)
            .setOnClickListener {
                // The new dialog replaces any earlier one held in alertDialog. Only the positive
                // button starts the presenter's logout, and the negative button does nothing here.
                alertDialog = AlertDialog.getInstance(
                    "Yes",
                    "No",
                    ErrorMessage.LOGOUT_TITLE,
                    ErrorMessage.LOGOUT_MESSAGE, object : AlertDialog.OnClickActionListener {

                        override fun onClickPositiveButton() {
                            settingsPresenter?.logOut()
                        }
                        override fun onClickNegativeButton() {
                        }
                    })
                // Not cancelable, so the user has to answer with one of the two buttons.
                alertDialog?.isCancelable = false
                alertDialog?.show(supportFragmentManager, "FILTER_DIALOG")
            }


    }

    private fun initializeGlobarValiable() {
        settingsPresenter = SettingsPresenter(this)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(" Please wait..")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release what it holds for this view once the activity goes away.
        settingsPresenter?.destroy()
    }

    override fun onSuccessLogOut(
            success: Boolean,
            errorTitle: String?,
            errorMessage: String?
    ) {
        // A failed logout leaves the session untouched and only shows the presenter's title and
        // message.
        if (success){
            forceLogout()
        }
        else{
            showErrorMessage(errorTitle, errorMessage)
        }
    }

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showRetry() {
        progressDialog?.show()
    }

    override fun hideRetry() {
        progressDialog?.dismiss()

    }

    override fun showErrorMessage(title: String?, message: String?) {
        alertDialog =
                AlertDialog.getInstance("Ok", "", title, message, null)
        alertDialog?.isCancelable = false
        alertDialog?.show(supportFragmentManager, "FILTER_DIALOG")
    }

    override fun context(): Context {
        return this
    }

    override fun sharedPrefsHandler(): SharedPrefsHandler {
        // The handler is created on first request and reused after that.
        if (mSharedPrefsHandler == null) {
            mSharedPrefsHandler = SharedPrefsHandler(this)
        }
        return mSharedPrefsHandler!!
    }

    override fun activityLifeCycle(): String {
        TODO("Not yet implemented")
    }

    override fun forceLogout() {

        // The stored user id is reset to 0 and the token cleared before the login screen opens.
        mSharedPrefsHandler!!.setUserID(0)
        mSharedPrefsHandler!!.token = null

        val intent = Intent(this, LogInActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts login in a fresh task, so back cannot return to screens
        // of the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

}
