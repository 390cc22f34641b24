/*
 * Defines the contract for editing one indent assessment item. The presenter sends an updated
 * item, fetches locations and looks up the stock quantity of an item at a location. The view
 * receives each outcome through a callback that carries a success flag, optional data and optional
 * error title and message.
 */
package bd.com.cslsoft.shomoshtee.contact

import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssessmentItem
import bd.com.cslsoft.shomoshtee.presenter.BasePresenter
import bd.com.cslsoft.shomoshtee.view.BaseView

interface EditIndentItemDetailContact {

    interface EditIndentItemDetailView: BaseView {

        fun getToken(): String
        fun updatedIndentAssessmentItem(success: Boolean, errorTitle: String?, errorMessage: String?)
        fun gotLocation(success: Boolean, location: MutableList<CommonSpinnerItem>?, errorTitle: String?, errorMessage: String?)
        fun gotItemStockQty(success: Boolean, stockQty: Double?, errorTitle: String?, errorMessage: String?)

    }

    interface EditIndentItemDetailPresenter: BasePresenter {

        fun updateIndentAssessmentItem(requestBody : IndentAssessmentItem?)
        fun getLocation()
        /**
         * Both ids are nullable, so this can be called before an item or location has been picked.
         * The quantity comes back through gotItemStockQty as a nullable Double.
         */
        fun getItemStockQtyByLocationAndItemId(itemId: String?, locationId: String?)
    }

    interface EditIndentItemDetailModel {

    }
}
