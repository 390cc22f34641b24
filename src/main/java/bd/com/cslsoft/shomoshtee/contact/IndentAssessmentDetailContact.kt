/*
 * Declares the contract for a single indent assessment. The presenter loads its details by indent
 * number and approves it with remarks. The view receives either the detail result, with an
 * optional error title, or the approval status.
 */
package bd.com.cslsoft.shomoshtee.contact

import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentDetailResult
import bd.com.cslsoft.shomoshtee.presenter.BasePresenter
import bd.com.cslsoft.shomoshtee.view.BaseView

interface IndentAssessmentDetailContact {

    interface IndentAssessmentDetailView: BaseView {

        fun getToken(): String
        fun showIndentAssessmentDetailSummary(status: Boolean, response: IndentAssesmentDetailResult?, errorTitle: String?, message: String)
        fun approvedIndentAssessment(status: Boolean, message: String)

    }

    interface IndentAssessmentDetailPresenter: BasePresenter {
        fun callIndentAssessmentDetailsummary(indentNo: String)
        /**
         * Here indentNo is nullable, unlike on the detail call, while remarks is never null. The
         * outcome is reported through approvedIndentAssessment.
         */
        fun callIntentAssessmentApprove(indentNo: String?, remarks: String)
    }

    interface IndentAssessmentDetailmodel {

    }
}
