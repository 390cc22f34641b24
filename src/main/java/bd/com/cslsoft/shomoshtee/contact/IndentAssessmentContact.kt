/*
 * Declares the contract for the indent assessment list screen. The presenter loads assessments,
 * sets a filter string and asks for the soft keyboard to be hidden. The view shows the list with a
 * status and a message.
 */
package bd.com.cslsoft.shomoshtee.contact

import android.view.View

import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentResult
import bd.com.cslsoft.shomoshtee.presenter.BasePresenter
import bd.com.cslsoft.shomoshtee.view.BaseView

interface IndentAssessmentContact {

    interface IndentAssessmentView: BaseView {

        fun getToken(): String
        fun onHideSoftKeyboard(view: View?)
        fun showIndentAssessmentSummary(status: Boolean, response: List<IndentAssesmentResult>?, message: String)
    }

    interface IndentAssessmentPresenter: BasePresenter {
        fun callIndentAssessments()
        /**
         * This takes no arguments. The view's onHideSoftKeyboard is the method that receives the
         * View to act on.
         */
        fun hideSoftKeyboard()
        fun setFilterOption(filterBy: String)
    }

    interface IndentAssessmentodel {

    }
}
