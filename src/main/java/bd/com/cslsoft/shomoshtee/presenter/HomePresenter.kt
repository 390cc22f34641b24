/*
 * Loads five home-screen summaries from a HomeService, one method each, all with the same flow:
 * the view's token is sent on the io scheduler, and on the main thread the outcome goes to a
 * matching show callback with a success flag, the result or null, and a message. A code of 200
 * passes response.result through; any other code passes null with " No records found"; an error
 * passes the throwable's toString(). Only callStockValueBreakdownByProject shows and hides the
 * loading indicator. Every request is stored in disposable, so stop() cancels the latest and
 * destroy() every pending one.
 */
package bd.com.cslsoft.shomoshtee.presenter

import android.util.Log

import bd.com.cslsoft.shomoshtee.contact.HomeContact
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.HomeService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomePresenter(homeView: HomeContact.HomeView) : HomeContact.HomePresenter {
    private val TAG = HomePresenter::class.java.name
    private var view: HomeContact.HomeView = homeView
    private val disposables = CompositeDisposable()
    // Every request is also kept in disposables, so destroy() disposes all that are still pending.
    private var disposable: Disposable? = null
        set(value) { field = value; value?.let { disposables.add(it) } }
    /**
     * Stays null if the init block fails to build the service.
     */
    private var homeService: HomeService? = null

    /**
     * A failure to build the service is shown to the view instead of thrown, so the presenter is
     * still created. Its call methods would then hit homeService!! and throw NullPointerException,
     * so they must not be used after that error.
     */
    init {
        try {
            homeService = ServiceBuilder.buildService(HomeService::class.java, ConnectionString.companyBaseUrl(view.context()))
        } catch (e: Exception) {
            view.showErrorMessage("", e.message)
        }
    }

    override fun callItemGroups() {
        Log.d(TAG, " callItemGroups")
        // No loading indicator is shown for this request. The token is read at call time, before
        // the request is subscribed on io.
        disposable = homeService!!.getItemGroups(view.getToken()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Log.d(TAG, " callItemGroups $response")
                // Only code 200 passes the result through, forwarded as received, so a 200 with a
                // null result still reports success with null.
                if (response.code == 200) {
                    view.showItemGroup(true, response.result, "")
                } else {
                    // The failure message keeps its leading space and is the same for every
                    // non-200 code.
                    view.showItemGroup(false, null, " No records found")
                }
            },
                { e ->
                    Log.d(TAG, " callItemGroups $e")
                    // toString() gives the throwable's class name followed by its message, when it
                    // has one, rather than the message alone.
                    view.showItemGroup(false, null, e.toString())
                })
    }

    override fun callPendingDocumentSummary() {
        Log.d(TAG, " callPendingDocumentSummary")
        disposable = homeService!!.getPendingDocumentsSummary(view.getToken()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Log.d(TAG, " callPendingDocumentSummary $response")
                if (response.code == 200) {
                    view.showPendingDocumentSummary(true, response.result, "")
                } else {
                    view.showPendingDocumentSummary(false, null, " No records found")
                }
            },
                { e ->
                    Log.d(TAG, " callPendingDocumentSummary $e")
                    view.showPendingDocumentSummary(false, null, e.toString())
                })
    }

    override fun callStockValueSummary() {
        Log.d(TAG, " callStockValueSummary")
        disposable = homeService!!.getStockValueSummary(view.getToken()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Log.d(TAG, " callStockValueSummary $response")
                if (response.code == 200) {
                    view.showStockValueSummary(true, response.result, "")
                } else {
                    view.showStockValueSummary(false, null, " No records found")
                }
            },
                { e ->
                    Log.d(TAG, " callStockValueSummary $e")
                    view.showStockValueSummary(false, null, e.toString())
                })
    }

    override fun callStockValueBreakdownByProject() {
        Log.d(TAG, " callStockValueBreakdownByProject")
        // The only HomePresenter call that toggles loading; hideLoading runs on both the success
        // and the error path, so the indicator is cleared either way.
        view.showLoading()
        disposable = homeService!!.getStockValueBreakdownByProject(view.getToken()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Log.d(TAG, " callStockValueBreakdownByProject $response")
                view.hideLoading()
                if (response.code == 200) {
                    view.showStockValueBreakdownByProject(true, response.result, "")
                } else {
                    view.showStockValueBreakdownByProject(false, null, " No records found")
                }
            },
                { e ->
                    view.hideLoading()
                    Log.d(TAG, " callStockValueBreakdownByProject $e")
                    view.showStockValueBreakdownByProject(false, null, e.toString())
                })
    }

    override fun callStockQtyBreakdownByProject(isItItemGroup: Boolean, fieldId: String) {
        Log.d(TAG, " callStockQtyBreakdownByProject")
        // isItItemGroup and fieldId are forwarded unchanged to getStockQTYBreakdownByProject along
        // with the token.
        disposable = homeService!!.getStockQTYBreakdownByProject(view.getToken(), isItItemGroup, fieldId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Log.d(TAG, " callStockQtyBreakdownByProject $response")
                if (response.code == 200) {
                    view.showStockQtyBreakdownByProject(true, response.result, "")
                } else {
                    view.showStockQtyBreakdownByProject(false, null, " No records found")
                }
            },
                { e ->
                    Log.d(TAG, " callStockQtyBreakdownByProject $e")
                    view.showStockQtyBreakdownByProject(false, null, e.toString())
                })
    }

    override fun stop() {
        // Cancels only the most recent request; earlier ones from the other call methods keep
        // running until destroy().
        disposable?.dispose()
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        // After this, any new call's subscription is disposed as soon as the disposable setter
        // adds it.
        disposables.dispose()
    }

}
