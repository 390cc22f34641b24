/*
 * Declares the contract for a single purchase order. The presenter loads its details by po id and
 * approves it with remarks. It also fetches item groups, units of measurement, suppliers and
 * currencies for editing. Item and supplier changes are sent as Gson JsonObject bodies. Each
 * request has a view callback with a success flag and nullable data or error text.
 */
package bd.com.cslsoft.shomoshtee.contact

import bd.com.cslsoft.shomoshtee.model.modelclass.CurrencyItem
import bd.com.cslsoft.shomoshtee.model.modelclass.GroupItem
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderDetailsResult
import bd.com.cslsoft.shomoshtee.model.modelclass.Suppliertem
import bd.com.cslsoft.shomoshtee.model.modelclass.UomItem
import bd.com.cslsoft.shomoshtee.presenter.BasePresenter
import bd.com.cslsoft.shomoshtee.view.BaseView

import com.google.gson.JsonObject

interface PurchaseOrderDetailContact {

    interface PurchaseOrderDetailView: BaseView {

        fun getToken(): String
        fun showPurchaseOrderDetailSummary(status: Boolean, response: PurchaseOrderDetailsResult?, message: String)
        fun approvedPurchaseOrder(status: Boolean, message: String)

        /**
         * The four lookup callbacks carry only an error title. The two update callbacks below
         * carry both a title and a message.
         */
        fun gotItemGroup(success: Boolean, groupItem: List<GroupItem>?, errorTitle: String?)
        fun gotUnitOfMeasurement(success: Boolean, uomItems: List<UomItem>?, errorTitle: String?)
        fun gotSupplier(success: Boolean, supplierItem: List<Suppliertem>?, errorTitle: String?)
        fun gotCurrency(success: Boolean, currencyItems: List<CurrencyItem>?, errorTitle: String?)
        fun updatedPurchaseOderItem(success: Boolean, errorTitle: String?, errorMessage: String?)
        fun updatedSupplier(success: Boolean, errorTitle: String?, errorMessage: String?)

    }

    interface PurchaseOrderDetailPresenter: BasePresenter {

        fun callPurchaseOrderDetailsummary(poId: String)
        fun callPurchaseOrderApprove(poId: String?, remarks: String)
        /**
         * Both update bodies are untyped JsonObject values, so their field names are not checked
         * at compile time. By contrast, the indent item update takes a model class.
         */
        fun updateSupplier(requestBody: JsonObject?)
        fun callItemGroup()
        fun callUnitOfMeasurement()
        fun callSupplierItem()
        fun callCurrency()
        fun updatePurchaseOderItem(requestBody : JsonObject?)

    }

    interface PurchaseOrderDetailmodel {

    }
}
