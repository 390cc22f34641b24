/*
 * Declares a two-step login contract. First, sendOTP takes an email address and company code, and
 * onSuccessSendOTP hands back a user id and OTP value. Then loginUsingOTP sends these together
 * with the device type and device id, and the result arrives in onSuccessLogin.
 */
package bd.com.cslsoft.shomoshtee.contact

import android.view.View

import bd.com.cslsoft.shomoshtee.model.modelclass.Result
import bd.com.cslsoft.shomoshtee.presenter.BasePresenter
import bd.com.cslsoft.shomoshtee.view.BaseView

interface LoginContact {

    interface LoginView: BaseView {

        fun showMovies(movies: List<Result>)
        fun showErrorMessage(title: String?, message: String?, isAction: Boolean)
        fun onHideSoftKeyboard(view: View?)
        fun onBackPressed()
        fun onSuccessSendOTP(success: Boolean, userId : String?, otpValue : String?, errorTitle : String?, errorMessage : String?)
        fun onSuccessLogin(success: Boolean, errorTitle : String?, errorMessage : String?)

    }

    interface LoginPresenter: BasePresenter {

        fun sendOTP(emailAddress : String?, companyCode : String?)
        fun loginUsingOTP(userId : String?, emailAddress : String?, otpValue : String?, deviceType : String?, deviceId : String?)
        fun hideSoftKeyboard()
        /**
         * The error is nullable, so any request failure can be passed here to be checked for an
         * HTTP 401 status.
         */
        fun checkHTTP401(error: Throwable?)
    }

    interface LoginModel {

    }
}
