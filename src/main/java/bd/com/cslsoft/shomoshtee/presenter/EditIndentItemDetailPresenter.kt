/*
 * Connects an edit screen's view to an IndentassessmentService for three requests: saving an
 * edited item, listing locations and reading an item's stock quantity at a location. Each method
 * shows loading and sends the request with the view's token on the io scheduler. Then, on the main
 * thread, it hides loading and reports through one view callback with a success flag and a
 * message. Errors reach the same callback as failures. Every request is stored in disposable, so
 * stop() cancels only the latest, while destroy() cancels every pending one and, as a disposed
 * CompositeDisposable does, any later request at once.
 */
package bd.com.cslsoft.shomoshtee.presenter

import android.util.Log

import bd.com.cslsoft.shomoshtee.contact.EditIndentItemDetailContact
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.IndentassessmentService
import bd.com.cslsoft.shomoshtee.model.modelclass.CommonSpinnerItem
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssessmentItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EditIndentItemDetailPresenter(editIndentItemDetailView: EditIndentItemDetailContact.EditIndentItemDetailView) : EditIndentItemDetailContact.EditIndentItemDetailPresenter {

    private val TAG = EditIndentItemDetailPresenter::class.java.name
    private var view: EditIndentItemDetailContact.EditIndentItemDetailView = editIndentItemDetailView
    private val disposables = CompositeDisposable()
    // Every request is also kept in disposables, so destroy() disposes all that are still pending.
    private var disposable: Disposable? = null
        set(value) { field = value; value?.let { disposables.add(it) } }
    /**
     * Built eagerly at construction from view.context(), so the view must already supply a context
     * by then. An exception from buildService here propagates out of the constructor, unlike
     * HomePresenter, which catches it.
     */
    private var indentAssessmentService: IndentassessmentService? = ServiceBuilder.buildService(IndentassessmentService::class.java, ConnectionString.companyBaseUrl(view.context()))

    override fun updateIndentAssessmentItem(requestBody: IndentAssessmentItem?) {
        Log.d(TAG, "updateIndentAssessmentItem " + requestBody)
        view.showLoading()
        // The token and body are read when the method is called; the request itself starts only on
        // subscribe, on an io thread.
        disposable = indentAssessmentService!!.updateIndentAssessmentItem(
            view.getToken(),
            requestBody!!
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Log.d(TAG, "updateIndentAssessmentItem " + response)
                view.hideLoading()
                // Only code 205 counts as a successful update; any other code, 200 included, is
                // reported as failure, with the server's message either way.
                if (response.code == 205) {
                    view.updatedIndentAssessmentItem(true, "", response.message)
                } else {
                    view.updatedIndentAssessmentItem(false, "", response.message)
                }
            },
                { e ->
                    view.hideLoading()
                    Log.d(TAG, " updateIndentAssessmentItem " + e)
                    // The string template turns a throwable with no message into the text "null".
                    view.updatedIndentAssessmentItem(false, "", "${e.message}")
                })
    }

    override fun getLocation() {
        Log.d(TAG, "getLocation ")
        view.showLoading()
        disposable = indentAssessmentService!!.getLocation(
            view.getToken()
        ).map { response ->
            var list = ArrayList<CommonSpinnerItem>()
            // A null result yields an empty list. Each location becomes one CommonSpinnerItem
            // holding its name and id, then an empty string and three false flags, so three
            // locations give a list of three.
            response.result?.forEach { item ->
                list.add(
                    CommonSpinnerItem(
                        item.locationName, item.locationId,
                        "", false, false, false
                    )
                )
            }
            list
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Log.d(TAG, "getLocation " + response)
                view.hideLoading()
                // The mapped list is never null, so this only tests emptiness: an empty list
                // reports failure with "No Record found", whatever the response code was.
                if (!(response.isNullOrEmpty())) {
                    view.gotLocation(true, response, "", "")
                } else {
                    view.gotLocation(false, null, "", "No Record found")
                }
            },
                { e ->
                    view.hideLoading()
                    Log.d(TAG, " getLocation " + e)
                    view.gotLocation(false, null, "", "${e.message}")
                })
    }

    /**
     * Both ids are forwarded unchanged, nulls included, to getItemStockQty.
     */
    override fun getItemStockQtyByLocationAndItemId(itemId: String?, locationId: String?) {
        Log.d(
            TAG, "getItemStockQtyByLocationAndItemId " + itemId
                    + " " + locationId + " "
        )
        view.showLoading()
        disposable = indentAssessmentService!!.getItemStockQty(
            view.getToken(), itemId, locationId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Log.d(TAG, "getItemStockQtyByLocationAndItemId " + response)
                view.hideLoading()
                // Here success is code 200, not the 205 the update call expects. stockQty is read
                // through a safe call, so a null result gives a null quantity even on success.
                if (response.code == 200) {
                    view.gotItemStockQty(true, response.result?.stockQty, "", response.message)
                } else {
                    // Failure paths report a quantity of 0.0 rather than null.
                    view.gotItemStockQty(false, 0.0, "", response.message)
                }

            },
                { e ->
                    view.hideLoading()
                    Log.d(TAG, " getItemStockQtyByLocationAndItemId " + e)
                    view.gotItemStockQty(false, 0.0, "", "${e.message}")
                })
    }

    override fun stop() {
        // Cancels only the latest request; if getLocation was followed by another call, the
        // location request keeps running.
        disposable?.dispose()
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        disposables.dispose()
    }


}
