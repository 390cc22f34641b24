/*
 * Declares the contract for a single transfer request. The presenter loads its details by transfer
 * request id and approves it with remarks. It also fetches locations, adds or updates a location
 * using a JsonObject body, and looks up the stock quantity of an item at a location. Each call
 * reports back through the view callback with the matching name, passing a success flag and
 * nullable data or error text.
 */
package bd.com.cslsoft.shomoshtee.contact

import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestDetails
import bd.com.cslsoft.shomoshtee.presenter.BasePresenter
import bd.com.cslsoft.shomoshtee.view.BaseView

import com.google.gson.JsonObject

interface TransferRequestDetailContact {

    interface TransferRequestDetailView: BaseView {

        fun getToken(): String
        /**
         * On failure only an error title is passed here, while approvedTransferRequest takes a
         * message.
         */
        fun showTransferRequestDetailSummary(status: Boolean, response: TransferRequestDetails?, errorTitle: String?)
        fun approvedTransferRequest(status: Boolean, message: String)
        /**
         * Here locations is a read-only List, whereas the edit-indent contract delivers a
         * MutableList.
         */
        fun gotLocation(success: Boolean, locations: List<CommonSpinnerItem>?, errorTitle: String?, errorMessage: String?)
        fun gotItemStockQty(success: Boolean, stockQty: Double?, errorTitle: String?, errorMessage: String?)
        fun addedTransferRequestLocation(success: Boolean, errorTitle: String?, errorMessage: String?)
        fun updatedTransferRequestLocation(success: Boolean, errorTitle: String?, errorMessage: String?)

    }

    interface TransferRequestDetailPresenter: BasePresenter {

        fun callTransferRequestDetailsummary(transferReqID: String)
        fun callTransferRequestApprove(transferReqID: String?, remarks : String)
        fun getLocation()
        fun addTransferRequestLocation(requestBody : JsonObject?)
        fun updateTransferRequestLocation(requestBody : JsonObject?)
        /**
         * Both ids may be null, and the quantity is returned through gotItemStockQty.
         */
        fun getItemStockQtyByLocationAndItemId(itemId: String?, locationId: String?)
    }

    interface TransferRequestDetailmodel {

    }
}
