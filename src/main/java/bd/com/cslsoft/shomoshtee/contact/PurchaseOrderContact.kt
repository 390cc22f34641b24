/*
 * Declares the contract for the purchase order list screen. The presenter loads orders, sets a
 * filter string and asks for the keyboard to be hidden. The view shows the orders with a status
 * and a message.
 */
package bd.com.cslsoft.shomoshtee.contact

import android.view.View

import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult
import bd.com.cslsoft.shomoshtee.presenter.BasePresenter
import bd.com.cslsoft.shomoshtee.view.BaseView

interface PurchaseOrderContact {

    interface PurchaseOrderView: BaseView {

        fun getToken(): String
        fun onHideSoftKeyboard(view: View?)
        fun ShowPurchaseOrderSummary(status: Boolean, response: List<PurchaseOrderResult>?, message: String)
    }

    interface PurchaseOrderPresenter: BasePresenter {
        fun callPurchaseOrders()
        fun hideSoftKeyboard()
        /**
         * The filter arrives as a plain String, so the presenter decides what values it accepts.
         */
        fun setFilterOption(filterBy: String)
    }

    interface PurchaseOrderModel {

    }
}
