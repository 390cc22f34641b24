/*
 * Sends one-time-password and login requests for the login screen and reports each outcome back to
 * LoginContact.LoginView. The service is built in init from the base URL in the view's shared
 * preferences. sendOTP and loginUsingOTP rebuild it on demand if the first attempt left it null.
 * Each request runs on the io scheduler and delivers on the Android main thread. It is tracked
 * through the disposable setter, so stop can cancel the latest request and destroy can cancel all
 * of them. A successful login also passes the returned user profile and token to the view's shared
 * preferences handler.
 */
package bd.com.cslsoft.shomoshtee.presenter

import android.util.Log

import bd.com.cslsoft.shomoshtee.contact.LoginContact
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.LoginService
import bd.com.cslsoft.shomoshtee.utility.Connection
import bd.com.cslsoft.shomoshtee.utility.ErrorMessage

import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class LoginPresenter(private var loginView: LoginContact.LoginView) : LoginContact.LoginPresenter {
    /**
     * Holds every subscription the presenter starts. Once destroy disposes it, RxJava disposes
     * anything added afterwards at once, so a request started after destroy is cancelled
     * immediately.
     */
    private val disposables = CompositeDisposable()
    // Every request is also kept in disposables, so destroy() disposes all that are still pending.
    private var disposable: Disposable? = null
        set(value) { field = value; value?.let { disposables.add(it) } }
    private var loginService: LoginService? = null
    private val TAG = LoginPresenter::class.java.name

    init {
        createService()

    }


    /**
     * Any exception is caught here, including the !! checks failing when the view has no prefs
     * handler or no saved base URL. It is reported with the third argument true, and loginService
     * stays null.
     */
    private fun createService() {

        try {
            val baseUrl = loginView.sharedPrefsHandler()!!.settingBaseUrl
            Log.d(TAG, "baseUrl $baseUrl ")
            loginService = ServiceBuilder.buildService(LoginService::class.java, baseUrl!!)
        } catch (e: Exception) {
            loginView.showErrorMessage("", "Please set  correct base url.", true)
        }

    }

    override fun sendOTP(emailAddress: String?, companyCode: String?) {

        // The network check comes before showLoading, so no loading indicator appears when
        // offline.
        if (!Connection.isNetworkConnected(loginView.context())) {
            loginView.showErrorMessage(ErrorMessage.NO_INTERNET_CONNECT_TITLE, ErrorMessage.NO_INTERNET_CONNECT_MESSAGE)
            return
        }
        loginView.showLoading()
        val postParam = JsonObject()
        postParam.addProperty("emailAddress", emailAddress)
        postParam.addProperty("companyCode", companyCode)
        if (loginService == null) {
            createService()
        }

        this.disposable = loginService?.sendOTP(postParam)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    Log.d(TAG, "sendOTP $it ")
                    loginView.hideLoading()
                    // Only code 200 in the response body counts as success. Any other code, or a
                    // null body, reports failure with empty user ID and OTP values.
                    if (it != null && it.code == 200) {
                        loginView.onSuccessSendOTP(true, it.result?.userId, it.result?.otpValue, "OTP", it.message)
                    } else {
                        loginView.onSuccessSendOTP(false, "", "", ErrorMessage.NOT_FOUND_TITLE, it?.message)
                    }
                }, {
                    loginView.hideLoading()
                    // Failures are logged under the fixed tag UserLoginPresenter rather than TAG,
                    // and a null message is not logged.
                    it.message?.let { message -> Log.e("UserLoginPresenter", message) }
                    loginView.onSuccessSendOTP(false, "", "", ErrorMessage.NOT_FOUND_TITLE, it.message)
                })

    }

    override fun loginUsingOTP(userId: String?, emailAddress: String?, otpValue: String?, deviceType: String?, deviceId: String?) {
        if (!Connection.isNetworkConnected(loginView.context())) {
            loginView.showErrorMessage(ErrorMessage.NO_INTERNET_CONNECT_TITLE, ErrorMessage.NO_INTERNET_CONNECT_MESSAGE)
            return
        }

        loginView.showLoading()


        val jsonObject = JsonObject()
        jsonObject.addProperty("userId", userId)
        jsonObject.addProperty("emailAddress", emailAddress)
        jsonObject.addProperty("otpValue", otpValue)
        jsonObject.addProperty("deviceType", deviceType)
        jsonObject.addProperty("deviceId", deviceId)

        if (loginService == null) {
            createService()
        }
        // No request is sent while loginService is still null; createService has shown the error.
        this.disposable = loginService?.login(jsonObject)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    Log.d(TAG, "loginUsingOTP $it ")
                    loginView.hideLoading()
                    if (it?.code != null && it.code == 200) {
                        // On code 200 the result's user details and token are handed to
                        // saveLoginCredentials before onSuccessLogin is called. userTypeId and
                        // token must be non-null because of the !! checks.
                        loginView.sharedPrefsHandler()?.saveLoginCredentials(it.result?.userId, it.result?.userType,
                                it.result?.userTypeId!!, it.result.userImageUrl, it.result.userFullName,
                                it.result.userShortName, it.result.designationName, it.result.designationId,
                                it.result.departmentName, it.result.departmentId, it.result.token!!, it.result?.baseUrl)
                        loginView.onSuccessLogin(true, null, " Login Success")
                    } else {
                        loginView.onSuccessLogin(false, ErrorMessage.NOT_FOUND_TITLE, it?.message)
                    }
                }, {

                    loginView.hideLoading()
                    it.message?.let { message -> Log.e("UserLoginPresenter", message) }
                    loginView.onSuccessLogin(false, ErrorMessage.NOT_FOUND_TITLE, it.message)
                })


    }


    /**
     * Only logs whether error is a Retrofit HttpException with status 401 or something else, and
     * takes no other action in either case.
     */
    override fun checkHTTP401(error: Throwable?) {
        if (error is HttpException && error.code() == 401) {
            Log.e(TAG, "checkHTTP401 s 401")

        } else {
            Log.e(TAG, "checkHTTP401 others")
        }
    }

    /**
     * Cancels only the most recent request; earlier ones stay in disposables until destroy.
     */
    override fun stop() {
        disposable?.dispose()
    }

    override fun destroy() {
        disposables.dispose()
    }

    override fun hideSoftKeyboard() {
    }

    override fun pause() {
    }

    override fun resume() {
    }


}
