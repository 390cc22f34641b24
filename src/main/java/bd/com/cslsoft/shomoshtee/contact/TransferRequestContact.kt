/*
 * Declares the contract for the transfer request list screen. The presenter loads requests, sets a
 * filter string and asks for the keyboard to be hidden. The view shows the list with a status and
 * a message.
 */
package bd.com.cslsoft.shomoshtee.contact

import android.view.View

import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestList
import bd.com.cslsoft.shomoshtee.presenter.BasePresenter
import bd.com.cslsoft.shomoshtee.view.BaseView

interface TransferRequestContact {

    interface TransferRequestView: BaseView {

        fun getToken(): String
        fun onHideSoftKeyboard(view: View?)
        fun ShowTransferRequestSummary(status: Boolean, response: List<TransferRequestList>?, message: String)
    }

    interface TransferRequestPresenter: BasePresenter {
        fun callTransferRequests()
        fun hideSoftKeyboard()
        /**
         * The filter is a plain String, so the presenter decides what values it accepts.
         */
        fun setFilterOption(filterBy: String)
    }

    interface TransferRequestModel {

    }
}
