/*
 * Drives the transfer request detail screen. Each public method shows the view's loading state,
 * calls one TransferRequestService endpoint with the view's token on an IO thread, and reports the
 * outcome to the view on the main thread through a matching callback. Every request path hides
 * loading in both its success and error branch, so showLoading and hideLoading stay paired per
 * call. The summary and stock quantity reads treat code 200 as success, the location read treats a
 * non-empty list as success, and the update, add and approve calls treat 205 as success.
 */
package bd.com.cslsoft.shomoshtee.presenter

import android.util.Log

import bd.com.cslsoft.shomoshtee.contact.TransferRequestDetailContact
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.TransferRequestService
import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem

import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TransferRequestDetailPresenter : TransferRequestDetailContact.TransferRequestDetailPresenter {

    private val TAG = TransferRequestDetailPresenter::class.java.name
    /**
     * Every subscriber calls back into this view, so it is reached until the pending request
     * completes or is disposed.
     */
    private var view: TransferRequestDetailContact.TransferRequestDetailView
    /**
     * Once disposed, a CompositeDisposable disposes anything added to it later at once, so
     * requests started after destroy() are cancelled immediately.
     */
    private val disposables = CompositeDisposable()
    // Every request is also kept in disposables, so destroy() disposes all that are still pending.
    private var disposable: Disposable? = null
        set(value) { field = value; value?.let { disposables.add(it) } }
    private var transferRequestService: TransferRequestService

    constructor(transferRequestDetailView: TransferRequestDetailContact.TransferRequestDetailView) {
        this.view = transferRequestDetailView
        // The base URL is read from the view's context, so the view must already supply a context
        // when the presenter is constructed.
        transferRequestService = ServiceBuilder.buildService(TransferRequestService::class.java, ConnectionString.companyBaseUrl(view.context()))
    }

    /**
     * Loads one request's summary; on success response.result is passed on as it is, otherwise the
     * view gets null with a fixed message or the exception text.
     */
    override fun callTransferRequestDetailsummary(transferReqID: String) {
        Log.d(TAG, " callTransferRequestDetailsummary " + view.getToken() + " callTransferRequest " + transferReqID)
        view.showLoading()
        disposable = transferRequestService.getTransferRequestDetailSummary(view.getToken(), transferReqID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Log.d(TAG, " callTransferRequestDetailsummary " + response + " transferReqID " + transferReqID)
                    view.hideLoading()
                    // Elvis binds tighter than ==, so this reads (code ?: 0) == 200, and a
                    // null code counts as a failure.
                    if (response.code ?: 0 == 200) {
                        view.showTransferRequestDetailSummary(true, response.result, "")
                    } else {
                        // A non-200 or missing code is shown as no records found, and the server's
                        // own message is not passed on.
                        view.showTransferRequestDetailSummary(false, null, " No records found")
                    }
                },
                        { e ->
                            view.hideLoading()
                            Log.d(TAG, " callTransferRequestDetailsummary " + e)
                            view.showTransferRequestDetailSummary(false, null, e.toString())
                        })
    }

    /**
     * Converts the locations to spinner items in map, which runs on the IO thread because
     * subscribeOn applies upstream, so only the finished list reaches the main thread.
     */
    override fun getLocation() {

        Log.d(TAG, "getLocation ")
        view.showLoading()
        disposable = transferRequestService.getLocation(view.getToken())
                .map { res ->
                    var returndata = mutableListOf<CommonSpinnerItem>()
                    // A null result leaves the list empty, which the subscriber then reports as no
                    // record found rather than as an error.
                    res?.result ?.let{
                        for (data in it) {
                            // One item per location from its name and id, with the other arguments
                            // fixed, so order and duplicates follow the server list as given.
                            returndata.add(CommonSpinnerItem(data.locationName, data.locationId, "", false, false, false))
                        }
                    }
                    returndata
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    Log.d(TAG, "getLocation " + res)
                    view.hideLoading()
                    // For example, three locations give gotLocation(true, list of three); an empty
                    // list gives the failure call with "No Record found".
                    if (!res.isNullOrEmpty())
                        view.gotLocation(true, res, "", "")
                    else
                        view.gotLocation(false, null, "", "No Record found")
                }, { e ->
                    view.hideLoading()
                    Log.d(TAG, " getLocation " + e)
                    // e.message.toString() turns a missing message into the text "null".
                    view.gotLocation(false, null, "", e.message.toString())
                })

    }

    /**
     * Both ids may be null and are passed to the service as they are.
     */
    override fun getItemStockQtyByLocationAndItemId(itemId: String?, locationId: String?) {

        Log.d(TAG, "getItemStockQtyByLocationAndItemId " + itemId + " " + locationId + " ")
        view.showLoading()
        disposable = transferRequestService.getItemStockQty(view.getToken(), itemId, locationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    Log.d(TAG, "getItemStockQtyByLocationAndItemId " + res)
                    view.hideLoading()
                    if (res.code ?: 0 == 200)
                        // On success the quantity can still be null when result is missing, while
                        // each failure path passes 0.0; res.message is forwarded in both branches.
                        view.gotItemStockQty(true, res.result?.stockQty, "", res.message)
                    else
                        view.gotItemStockQty(false, 0.0, "", res.message)
                }, { e ->
                    view.hideLoading()
                    Log.d(TAG, " getItemStockQtyByLocationAndItemId " + e)
                    view.gotItemStockQty(false, 0.0, "", e.message.toString())
                })

    }

    /**
     * The body must be non-null; the token is read once before the call is built.
     */
    override fun updateTransferRequestLocation(requestBody: JsonObject?) {

        Log.d(TAG, "updateTransferRequestLocation " + requestBody)
        view.showLoading()
        val token = view.getToken()
        disposable = transferRequestService.updateTransferRequestLocation(token, requestBody!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    Log.d(TAG, "updateTransferRequestLocation " + res)
                    view.hideLoading()
                    // Only 205 counts as success; the server message reaches the view either way
                    // so it can be shown to the user.
                    if (res.code ?: 0 == 205)
                        view.updatedTransferRequestLocation(true, "", res.message)
                    else
                        view.updatedTransferRequestLocation(false, "", res.message)
                }, { e ->
                    view.hideLoading()
                    Log.d(TAG, " updateTransferRequestLocation " + e)
                    view.updatedTransferRequestLocation(false, "", e.message.toString())
                })

    }

    /**
     * Same flow as updateTransferRequestLocation, but with the add endpoint and the
     * addedTransferRequestLocation callback.
     */
    override fun addTransferRequestLocation(requestBody: JsonObject?) {

        Log.d(TAG, "addTransferRequestLocation " + requestBody)
        view.showLoading()
        val token = view.getToken()
        disposable = transferRequestService.addTransferRequestLocation(token, requestBody!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    Log.d(TAG, "addTransferRequestLocation " + res)
                    view.hideLoading()
                    if (res.code ?: 0 == 205)
                        view.addedTransferRequestLocation(true, "", res.message)
                    else
                        view.addedTransferRequestLocation(false, "", res.message)
                }, { e ->
                    view.hideLoading()
                    Log.d(TAG, " addTransferRequestLocation " + e)
                    view.addedTransferRequestLocation(false, "", e.message.toString())
                })

    }

    /**
     * Builds the JSON body from the two arguments; Gson stores a null transferReqID as a JSON
     * null.
     */
    override fun callTransferRequestApprove(transferReqID: String?, remarks: String) {
        Log.d(TAG, " callPurchaseOrderApprove " + transferReqID + " " + remarks + " ")
        val jsonParams = JsonObject()
        jsonParams.addProperty("transferReqID", transferReqID)
        jsonParams.addProperty("remarks", remarks)
        view.showLoading()
        disposable = transferRequestService.approveTransferRequest(view.getToken(), jsonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Log.d(TAG, "callPurchaseOrderApprove " + response)
                    view.hideLoading()
                    // Success requires code 205, as with the other write calls; a missing code
                    // counts as failure.
                    if (response.code ?: 0 == 205)
                        view.approvedTransferRequest(true, response.message)
                    else
                        view.approvedTransferRequest(false, response.message)
                },
                        { e ->
                            view.hideLoading()
                            Log.d(TAG, " callPurchaseOrderApprove " + e)
                            view.approvedTransferRequest(false, e.message.toString())
                        })
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun stop() {
        // Disposing stops pending callbacks, so the view is not touched after stop. Calls made
        // earlier are disposed by destroy().
        disposable?.dispose()
    }

    /**
     * Disposes every collected subscription, including one stop() already disposed; disposing
     * twice has no further effect.
     */
    override fun destroy() {
        disposables.dispose()
    }
}
