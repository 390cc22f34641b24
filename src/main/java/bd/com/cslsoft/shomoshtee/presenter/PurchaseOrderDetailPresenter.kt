/*
 * Each call method starts one request on the io scheduler and hands the result to a matching view
 * callback on the Android main thread. The callback gets true with the result on success, or false
 * with null and a message otherwise. Read requests treat body code 200 as success, while the two
 * update methods and the approval treat 205 as success. Only the summary load, the updates and the
 * approval show and hide the loading indicator; the four lookup lists load without it. Requests
 * are tracked through the disposable setter, so stop cancels the latest one and destroy cancels
 * all.
 */
package bd.com.cslsoft.shomoshtee.presenter

import android.util.Log

import bd.com.cslsoft.shomoshtee.contact.PurchaseOrderDetailContact
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.PurchaseOrderService

import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads purchase order detail and its lookup lists, and sends updates and approvals. The service
 * is built once from the company base URL, and every request carries view.getToken().
 */
class PurchaseOrderDetailPresenter(purchaseOrderDetailView: PurchaseOrderDetailContact.PurchaseOrderDetailView) : PurchaseOrderDetailContact.PurchaseOrderDetailPresenter {
    private var view: PurchaseOrderDetailContact.PurchaseOrderDetailView
    /**
     * After destroy disposes this container, any request added through the setter is disposed at
     * once.
     */
    private val disposables = CompositeDisposable()
    // Every request is also kept in disposables, so destroy() disposes all that are still pending.
    private var disposable: Disposable? = null
        set(value) { field = value; value?.let { disposables.add(it) } }
    private var purchaseOrderService: PurchaseOrderService? = null
    private val TAG = PurchaseOrderDetailPresenter::class.java.name

    init {
        this.view = purchaseOrderDetailView
        // The service is built only here, with no retry, and later calls rely on it through !!.
        purchaseOrderService = ServiceBuilder.buildService(PurchaseOrderService::class.java, ConnectionString.companyBaseUrl(view.context()))
    }

    override fun callPurchaseOrderDetailsummary(poId: String ) {
        Log.d(TAG, " callPurchaseOrderDetailsummary ")
        Log.d(TAG, " callPurchaseOrderDetail $poId")
        view.showLoading()
        // Shows the loading indicator before subscribing; both the success and error paths hide it
        // before notifying the view.
        disposable = purchaseOrderService!!.getPurchaseOrderDetailSummary(view.getToken(), poId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, " callPurchaseOrderDetailsummary $it")
                    view.hideLoading()
                    // A body code other than 200 is shown as no records found. A transport or
                    // parsing error is passed as it.toString(), which includes the exception class
                    // name as well as its message.
                    if (it.code == 200) {
                        view.showPurchaseOrderDetailSummary(true, it.result, "")
                    } else {
                        view.showPurchaseOrderDetailSummary(false, null, " No records found")
                    }

                }, {
                    view.hideLoading()
                    Log.d(TAG, " callPurchaseOrderDetailsummary $it")
                    view.showPurchaseOrderDetailSummary(false, null, it.toString())
                })
    }

    override fun callCurrency() {
        Log.d(TAG, " callCurrency ")
        // Each call replaces disposable, so stop disposes only the last request started. Earlier
        // lookups keep running until destroy.
        disposable = purchaseOrderService!!.getCurrency(view.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, " callCurrency $it")
                    if (it.code == 200) {
                        view.gotCurrency(true, it.result, "")
                    } else {
                        view.gotCurrency(false, null, " No records found")
                    }

                }, {
                    Log.d(TAG, " callCurrency $it")
                    view.gotCurrency(false, null, it.toString())
                })

    }

    override fun callUnitOfMeasurement() {
        Log.d(TAG, " callUnitOfMeasurementName ")
        // Same pattern as callCurrency: no loading indicator, code 200 means success, and the
        // error text is the exception's toString().
        disposable = purchaseOrderService!!.getUnitOfMeasurement(view.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, " callUnitOfMeasurementName $it")
                    if (it.code == 200) {
                        view.gotUnitOfMeasurement(true, it.result, "")
                    } else {
                        view.gotUnitOfMeasurement(false, null, " No records found")
                    }

                }, {
                    Log.d(TAG, " callUnitOfMeasurementName $it")
                    view.gotUnitOfMeasurement(false, null, it.toString())
                })
    }

    override fun callItemGroup() {
        Log.d(TAG, " callGroupItem ")
        disposable = purchaseOrderService!!.getGroupItem(view.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, " callGroupItem $it")
                    if (it.code == 200) {
                        view.gotItemGroup(true, it.result, "")
                    } else {
                        view.gotItemGroup(false, null, " No records found")
                    }

                }, {
                    Log.d(TAG, " callGroupItem $it")
                    view.gotItemGroup(false, null, it.toString())
                })
    }

    override fun callSupplierItem() {
        Log.d(TAG, " callSupplierItem ")
        disposable = purchaseOrderService!!.getSupplierItem(view.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, " callSupplierItem $it")
                    if (it.code == 200) {
                        view.gotSupplier(true, it.result, "")
                    } else {
                        view.gotSupplier(false, null, " No records found")
                    }

                }, {
                    Log.d(TAG, " callSupplierItem $it")
                    view.gotSupplier(false, null, it.toString())
                })
    }

    override fun updatePurchaseOderItem(requestBody: JsonObject?) {
        Log.d(TAG, "updatePurchaseOderItem $requestBody")
        view.showLoading()
        // requestBody must be non-null, because the !! throws before any request is made. The body
        // is forwarded as is, with no fields added by the presenter.
        disposable = purchaseOrderService!!.updatePurchaseOrderItem(view.getToken(), requestBody!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, "updatePurchaseOderItem $it")
                    view.hideLoading()
                    // Updates succeed only on body code 205. For example, a body with code 200 is
                    // reported as a failure. The server's message is passed on in both cases.
                    if (it.code == 205) {
                        view.updatedPurchaseOderItem(true, "", it.message)
                    } else {
                        view.updatedPurchaseOderItem(false, "", it.message)
                    }

                }, {
                    view.hideLoading()
                    Log.d(TAG, " updatePurchaseOderItem $it")
                    // Calling toString() on a null message yields the text "null", so the view may
                    // receive that literal string.
                    view.updatedPurchaseOderItem(false, "", it.message.toString())
                })
    }

    override fun updateSupplier(requestBody: JsonObject?) {
        Log.d(TAG, "updateSupplier $requestBody")
        view.showLoading()
        // Same flow as updatePurchaseOderItem, including the 205 success code, but sent through
        // updateSupplierItem and reported through updatedSupplier.
        disposable = purchaseOrderService!!.updateSupplierItem(view.getToken(), requestBody!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, "updateSupplier $it")
                    view.hideLoading()
                    if (it.code == 205) {
                        view.updatedSupplier(true, "", it.message)
                    } else {
                        view.updatedSupplier(false, "", it.message)
                    }

                }, {
                    view.hideLoading()
                    Log.d(TAG, " updateSupplier $it")
                    view.updatedSupplier(false, "", it.message.toString())
                })
    }

    override fun callPurchaseOrderApprove(poId: String?, remarks: String) {
        Log.d(TAG, " callPurchaseOrderApprove $poId $remarks ")
        val jsonObject = JsonObject()
        // Gson stores a null poId as JSON null rather than leaving the field out.
        jsonObject.addProperty("poId", poId)
        jsonObject.addProperty("remarks", remarks)
        view.showLoading()
        disposable = purchaseOrderService!!.approvePurchaseOrder(view.getToken(), jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(TAG, "callPurchaseOrderApprove $it")
                    view.hideLoading()
                    // Like the updates, approval counts only code 205 as success.
                    if (it.code == 205) {
                        view.approvedPurchaseOrder(true, it.message)
                    } else {
                        view.approvedPurchaseOrder(false, it.message)
                    }

                }, {
                    view.hideLoading()
                    Log.d(TAG, " callPurchaseOrderApprove $it")
                    view.approvedPurchaseOrder(false, it.message.toString())
                })
    }

    override fun stop() {


       // Disposes only the request assigned last. For example, after callCurrency then
       // callItemGroup, only the item group request is cancelled.
       disposable?.dispose()

    }

    override fun destroy() {
        // Cancels every request still pending, and from then on any new request is disposed as
        // soon as it is assigned.
        disposables.dispose()
    }

    override fun pause() {
    }

    override fun resume() {
    }
}
