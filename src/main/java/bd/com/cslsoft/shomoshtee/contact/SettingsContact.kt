/*
 * Declares the settings contract. The presenter logs out and checks errors for HTTP 401, and the
 * logout result reaches the view through onSuccessLogOut.
 */
package bd.com.cslsoft.shomoshtee.contact

import bd.com.cslsoft.shomoshtee.presenter.BasePresenter
import bd.com.cslsoft.shomoshtee.view.BaseView

interface SettingsContact {

    interface SettingsView: BaseView {

        fun onSuccessLogOut(status: Boolean, errorTitle : String?, errorMessage : String?)

    }

    interface SettingsPresenter: BasePresenter {

        fun logOut()
        /**
         * Unlike the login contract's version, this takes a non-null Throwable.
         */
        fun checkHTTP401(error: Throwable)
    }
}
