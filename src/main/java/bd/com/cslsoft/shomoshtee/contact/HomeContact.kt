/*
 * Declares the dashboard contract. Each presenter call requests one summary: stock value totals,
 * stock value or quantity split by project, pending documents, or item groups. The view shows each
 * summary with a status flag, a nullable result and a message. getToken lets the presenter read
 * the session token from the view before it makes a request.
 */
package bd.com.cslsoft.shomoshtee.contact

import bd.com.cslsoft.shomoshtee.model.modelclass.ItemGroups
import bd.com.cslsoft.shomoshtee.model.modelclass.PendingDocumentsSummaryResult
import bd.com.cslsoft.shomoshtee.model.modelclass.StockQtyBreakdownByProjectResult
import bd.com.cslsoft.shomoshtee.model.modelclass.StockValueBreakdownByProjectResult
import bd.com.cslsoft.shomoshtee.model.modelclass.StockValueSummaryResult
import bd.com.cslsoft.shomoshtee.presenter.BasePresenter
import bd.com.cslsoft.shomoshtee.view.BaseView

interface HomeContact {

    interface HomeView : BaseView {

        fun getToken(): String

        fun showStockValueSummary(status: Boolean, response: StockValueSummaryResult?, message: String)

        fun showStockValueBreakdownByProject(status: Boolean, response: List<StockValueBreakdownByProjectResult>?, message: String)

        fun showStockQtyBreakdownByProject(status: Boolean, response: List<StockQtyBreakdownByProjectResult>?, message: String)

        fun showPendingDocumentSummary(status: Boolean, response: PendingDocumentsSummaryResult?, message: String)

        fun showItemGroup(status: Boolean, response: List<ItemGroups>?, message: String)
    }

    interface HomePresenter : BasePresenter {

        fun callStockValueSummary()

        fun callStockValueBreakdownByProject()

        /**
         * This is the only call here that takes parameters. Together, isItItemGroup and fieldId
         * choose which quantity breakdown is requested, and the result arrives through
         * showStockQtyBreakdownByProject.
         */
        fun callStockQtyBreakdownByProject(isItItemGroup: Boolean, fieldId: String)

        fun callPendingDocumentSummary()

        fun callItemGroups()

    }

    interface HomeModel {

    }
}
