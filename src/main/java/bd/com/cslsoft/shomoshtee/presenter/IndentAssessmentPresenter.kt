/*
 * Fetches the list of indent assessments, optionally narrows it by a filter, and shows it in the
 * view. setFilterOption stores a string that mapData compares with HomeDrillDownComeFrom values.
 * Because mapData runs when the response arrives, the filter in effect at that moment is the one
 * applied. Connectivity is checked first; with no network the view gets an error and no request is
 * made. Only one request is held at a time, so stop() and destroy() both dispose just the latest
 * one.
 */
package bd.com.cslsoft.shomoshtee.presenter

import android.util.Log

import bd.com.cslsoft.shomoshtee.contact.IndentAssessmentContact
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.IndentassessmentService
import bd.com.cslsoft.shomoshtee.model.modelclass.HomeDrillDownComeFrom
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentResult
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssessmentResponse
import bd.com.cslsoft.shomoshtee.utility.Connection
import bd.com.cslsoft.shomoshtee.utility.ErrorMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class IndentAssessmentPresenter(private var view: IndentAssessmentContact.IndentAssessmentView) : IndentAssessmentContact.IndentAssessmentPresenter {
    private val TAG: String = IndentAssessmentPresenter::class.java.name
    /**
     * A value that equals none of the three filter values handled in mapData leaves the list as
     * the server sent it.
     */
    private var dataFilterBy = ""
    private val indentAssessmentService: IndentassessmentService = ServiceBuilder.buildService(
                IndentassessmentService::class.java, ConnectionString.companyBaseUrl(view.context()))
    /**
     * Each new call overwrites this reference, so only the most recent request can be disposed.
     */
    private var disposable: Disposable? = null
    override fun pause() {
    }
    override fun stop() {
        disposable?.dispose()
    }

    override fun resume() {
    }

    override fun destroy() {
        disposable?.dispose()
    }

    override fun hideSoftKeyboard() {
    }
    override fun setFilterOption(filterBy: String) {
        dataFilterBy = filterBy
    }

    override fun callIndentAssessments() {
        Log.d(TAG, " callIndentAssessmentsummary ")
        // This returns before showLoading(), so no loading indicator is shown without a
        // connection.
        if (!Connection.isNetworkConnected(view.context())) {
            view.showErrorMessage(ErrorMessage.NO_INTERNET_CONNECT_TITLE, ErrorMessage.NO_INTERNET_CONNECT_MESSAGE)
            return
        }
        view.showLoading()
        disposable = indentAssessmentService.getIndentAssessmentSummary(view.getToken())
                .subscribeOn(Schedulers.io())
                .map {
                    mapData(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Log.d(TAG, " callIndentAssessmentsummary "+response.result.size)
                    Log.d(TAG, " callIndentAssessmentsummary "+response)
                    view.hideLoading()
                    // A 200 response counts as success even when filtering has left the list
                    // empty.
                    if (response.code == 200) {
                        view.showIndentAssessmentSummary(true, response.result, "")
                    } else {
                        view.showIndentAssessmentSummary(false, null, " No records found")
                    }
                }, { error ->view.hideLoading()
                    Log.d(TAG, " callIndentAssessmentsummary "+error)
                    view.showIndentAssessmentSummary(false, null, error.toString())

                })

    }

    // Narrows the result list according to the filter set through setFilterOption
    private fun mapData(response: IndentAssessmentResponse): IndentAssessmentResponse {
        // Each matching branch builds a new response that keeps the original code and status with
        // the filtered list. With no match, the original response is returned unchanged.
        if (HomeDrillDownComeFrom.AssessmentApproval.value == dataFilterBy) {
            val list = mutableListOf<IndentAssesmentResult>()
            response.result.forEach {
                if (it.isEditable) {
                    list.add(it)
                }
            }
            return IndentAssessmentResponse(response.code, response.status, list)
        } else if (HomeDrillDownComeFrom.PendingIndent.value == dataFilterBy) {
            val list = mutableListOf<IndentAssesmentResult>()
            response.result.forEach {
                // The check is a case-sensitive substring test, so a status containing "Closed"
                // anywhere is dropped, while one containing only "closed" is kept.
                if (!it.indentStatus.contains("Closed")) {
                    list.add(it)
                }
            }
            return IndentAssessmentResponse(response.code, response.status, list)
        } else if (HomeDrillDownComeFrom.PendingPurchaseReq.value == dataFilterBy) {
            val list = mutableListOf<IndentAssesmentResult>()
            response.result.forEach {
                // Examples: an empty purchaseStatus with "Final Appr. Done" is kept, and
                // "Partially Received" is kept whatever its purchaseStatus. "Final Appr. Done"
                // with a non-empty purchaseStatus is dropped.
                if ((it.purchaseStatus.isEmpty() && it.indentStatus == "Final Appr. Done") || it.indentStatus == "Partially Received") {
                    list.add(it)
                }
            }
            return IndentAssessmentResponse(response.code, response.status, list)
        }
        return response
    }

}
