/*
 * Sends a logout request with the token from the view's shared preferences and reports the outcome
 * to the view on the main thread. The service is built once in init from the company base URL, the
 * request runs on the io scheduler, and destroy disposes the held subscription. Every failure goes
 * through checkHTTP401, which forces a logout.
 */
package bd.com.cslsoft.shomoshtee.presenter

import android.util.Log

import bd.com.cslsoft.shomoshtee.contact.SettingsContact
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.SettingsService
import bd.com.cslsoft.shomoshtee.utility.Connection
import bd.com.cslsoft.shomoshtee.utility.ErrorMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class SettingsPresenter(private var settingsView: SettingsContact.SettingsView) :SettingsContact.SettingsPresenter {

    private val TAG = SettingsPresenter::class.java.name
    private var disposable: Disposable? = null
    private var settingsService: SettingsService? = null

    init {
        settingsService = ServiceBuilder.buildService(SettingsService::class.java,ConnectionString.companyBaseUrl(settingsView.context()))
    }

    override fun pause() {

    }

    override fun stop() {
    }

    override fun resume() {
    }

    override fun destroy() {
        disposable?.dispose()
    }


    override fun logOut() {
        if(Connection.isNetworkConnected(settingsView.context())){
            settingsView.showLoading()
            // Because of the safe calls, if logout returns null nothing is subscribed and
            // disposable is set to null.
            disposable = settingsService!!.logout(settingsView.sharedPrefsHandler()?.token)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ result ->
                        Log.d(TAG, "sendOTP "+result +" ")
                        settingsView.hideLoading()
                        // A null result reports failure with no message; otherwise the server's
                        // message is passed to the view.
                        if(result!=null) {
                            settingsView.onSuccessLogOut(true, ErrorMessage.LOGOUT_TITLE, result.message)
                        }else{
                            settingsView.onSuccessLogOut(false, ErrorMessage.LOGOUT_TITLE,null)
                        }

                    }, { error ->
                        settingsView.hideLoading()
                        error.message?.let { message -> Log.e("UserLoginPresenter", message) }
                        // Errors are not shown to the user here; checkHTTP401 decides how the view
                        // reacts.
                        checkHTTP401(error)

                    })
        }else{
            //check network connection
            settingsView.showErrorMessage(ErrorMessage.NO_INTERNET_CONNECT_TITLE, ErrorMessage.NO_INTERNET_CONNECT_MESSAGE)
        }
    }


    /**
     * Every branch calls forceLogout: a 401, any other HTTP status, and a non-HTTP throwable are
     * all treated the same way, and only the log text differs.
     */
    override fun checkHTTP401(error: Throwable) {
        if (error is HttpException) {
            val code = error.code();
            //if access token is expired
            if(code==401){
                Log.e(TAG, "checkHTTP401 s 401" )
                // need to force logout ;
                settingsView.forceLogout()
            }else{
                Log.e(TAG, "checkHTTP401 others" )
                settingsView.forceLogout()
            }
        }
        else{
            Log.e(TAG, "checkHTTP401 others" )
            settingsView.forceLogout()
        }
    }
}
