/*
 * Loads the transfer request list for the view. It checks connectivity, fetches the summary with
 * the view's token, narrows it by the filter chosen through setFilterOption and hands the result
 * to the view on the main thread. Filtering runs in mapData inside the Rx chain, between the
 * network call and observeOn, so it happens on the IO thread. dataFilterBy is read when the
 * response arrives, so the filter must be set before then to apply.
 */
package bd.com.cslsoft.shomoshtee.presenter

import android.util.Log

import bd.com.cslsoft.shomoshtee.contact.TransferRequestContact
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.TransferRequestService
import bd.com.cslsoft.shomoshtee.model.modelclass.HomeDrillDownComeFrom
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestResponse
import bd.com.cslsoft.shomoshtee.utility.Connection
import bd.com.cslsoft.shomoshtee.utility.ErrorMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TransferRequestPresenter : TransferRequestContact.TransferRequestPresenter {


    private val TAG = TransferRequestPresenter::class.java.name
    private var view: TransferRequestContact.TransferRequestView
    /**
     * Holds only the latest subscription; a new call replaces it without disposing the earlier
     * one.
     */
    private var disposable: Disposable? = null
    private var transferRequestService: TransferRequestService
    /**
     * Compared against HomeDrillDownComeFrom values in mapData; a value that matches neither
     * leaves the list unfiltered.
     */
    private var dataFilterBy = ""

    constructor(transferRequestView: TransferRequestContact.TransferRequestView) {
        this.view = transferRequestView
        transferRequestService = ServiceBuilder.buildService(TransferRequestService::class.java, ConnectionString.companyBaseUrl(view.context()))
    }

    override fun setFilterOption(filterBy: String) {
        dataFilterBy = filterBy
    }

    override fun callTransferRequests() {
        Log.d(TAG, " callTransferRequestSummary " + view.getToken())
        // Returns before showLoading, so the offline path needs no hideLoading.
        if (!Connection.isNetworkConnected(view.context())) {
            view.showErrorMessage(ErrorMessage.NO_INTERNET_CONNECT_TITLE
                    , ErrorMessage.NO_INTERNET_CONNECT_MESSAGE)
            return
        }
        view.showLoading()

        val observable = transferRequestService.getTransferRequstSummary(view.getToken())
                .subscribeOn(Schedulers.io())
        disposable = observable.map { response -> mapData(response) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Log.d(TAG, " callTransferRequestSummary " + response.result.size)
                    Log.d(TAG, " callTransferRequestSummary " + response)
                    view.hideLoading()
                    if (response.code == 200) {
                        view.ShowTransferRequestSummary(true, response.result, "")
                    } else {
                        view.ShowTransferRequestSummary(false, null, " No records found")
                    }

                },
                        { e ->
                            view.hideLoading()
                            Log.d(TAG, " callPurchaseOrderSummary " + e)
                            view.ShowTransferRequestSummary(false, null, e.toString())
                        })
    }

    /**
     * Returns a new TransferRequestResponse with the filtered list and the original code and
     * status, or the response itself when no filter matches. For example, under PendingTransfers a
     * request with status Approved and sendStatus None is kept, one with sendStatus Partially Sent
     * is kept whatever its status, and an Approved one with sendStatus Sent is dropped.
     */
    private fun mapData(response: TransferRequestResponse): TransferRequestResponse {

        var data = response;
        if (HomeDrillDownComeFrom.TransferApproval.value == dataFilterBy) {
            data.result.filter { request ->
                request.isEditable
            }.apply {
                // Inside apply, this is the filtered list.
                data = TransferRequestResponse(this, response.code, response.status)
            }
        } else if (HomeDrillDownComeFrom.PendingTransfers.value == dataFilterBy) {
            data.result.filter { request ->
                (request.status == "Approved" && request.sendStatus == "None") ||
                        (request.sendStatus == "Partially Sent")
            }.apply {
                data = TransferRequestResponse(this, response.code, response.status)
            }
        }
        return data
    }

    override fun hideSoftKeyboard() {

    }

    override fun resume() {
    }

    override fun pause() {
    }

    /**
     * Only the latest request is disposed here and in destroy().
     */
    override fun stop() {
        disposable?.dispose()
    }

    override fun destroy() {
        disposable?.dispose()
    }
}
