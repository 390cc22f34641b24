/*
 * Loads the detail summary of one indent and submits its approval with remarks, passing each
 * outcome to the view. Every call is built on a service created once at construction, runs on the
 * io scheduler and delivers its result on the Android main thread. There, the loading indicator is
 * hidden before any result or error is shown. Each request is assigned to the disposable property,
 * whose setter also adds it to the composite, so stop() cancels the latest request and destroy()
 * cancels every request still pending. After destroy(), the disposed composite immediately
 * disposes any request added to it later.
 */
package bd.com.cslsoft.shomoshtee.presenter

import android.util.Log

import bd.com.cslsoft.shomoshtee.contact.IndentAssessmentDetailContact
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.IndentassessmentService
import bd.com.cslsoft.shomoshtee.model.modelclass.CommonApiResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentDetailResponse
import bd.com.cslsoft.shomoshtee.utility.ErrorMessage

import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class IndentAssessmentDetailPresenter(private var view: IndentAssessmentDetailContact.IndentAssessmentDetailView) : IndentAssessmentDetailContact.IndentAssessmentDetailPresenter {

    private val TAG: String = IndentAssessmentDetailPresenter::class.java.name

    /**
     * The base URL comes from view.context(), so the view must already return a usable context
     * when this presenter is constructed.
     */
    private val indentAssessmentService: IndentassessmentService = ServiceBuilder.buildService(
            IndentassessmentService::class.java, ConnectionString.companyBaseUrl(view.context()))
    private val disposables = CompositeDisposable()
    /**
     * Holds only the latest request. A new call overwrites it, so stop() disposes just that one.
     */
    // Every request is also kept in disposables, so destroy() disposes all that are still pending.
    private var disposable: Disposable? = null
        set(value) { field = value; value?.let { disposables.add(it) } }
    override fun pause() {
    }
    override fun stop() {
        // Cancels the latest request so its callbacks no longer reach the view after stop.
        // destroy() disposes every request.
        disposable?.dispose()
    }

    override fun resume() {
    }

    override fun destroy() {
        disposables.dispose()
    }

    override fun callIndentAssessmentDetailsummary(indentNo: String) {
        Log.d(TAG, " callIndentAssessmentDetailsummary ")
        view.showLoading()
        // The token is read from the view when the call is built, and the assignment goes through
        // the setter that registers the request with disposables.
        disposable = indentAssessmentService.getIndentAssessmentDetailSummary(view.getToken(),indentNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: IndentAssesmentDetailResponse? ->
                    Log.d(TAG, " callIndentAssessmentsummary "+response)
                    view.hideLoading()
                    // The response is nullable. A null response or any other code, such as 404,
                    // takes the else branch, where a null response makes message.toString()
                    // produce the text "null".
                    if (response?.code == 200) {
                        view.showIndentAssessmentDetailSummary(true, response!!.result, null,"Successful")
                    } else {
                        view.showIndentAssessmentDetailSummary(false, null, ErrorMessage.NOT_FOUND_TITLE,response?.message.toString())
                    }
                }, { error ->view.hideLoading()
                    // Failures are reported with the throwable's toString(), which includes its
                    // class name as well as its message.
                    Log.d(TAG, " callIndentAssessmentsummary "+error)
                    view.showIndentAssessmentDetailSummary(false, null, ErrorMessage.NOT_FOUND_TITLE,error.toString())

                })
    }

    override fun callIntentAssessmentApprove(indentNo: String?,remarks:String) {
        Log.d(TAG, " callIntentAssessmentApprove "+indentNo+" "+remarks+" ")
        // The body sent is a Gson object with two properties, indentNo and remarks.
        val jsonParams = JsonObject()
        // A null indentNo is sent as a JSON null value.
        jsonParams.addProperty("indentNo",indentNo)
        jsonParams.addProperty("remarks",remarks)

        view.showLoading()

        disposable = indentAssessmentService.approveIndentAssessment(view.getToken(),jsonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: CommonApiResponse ->
                    Log.d(TAG, "callIndentAssessmentsummary "+response.toString())
                    view.hideLoading()
                    // Approval counts as successful only for code 205. Any other code, including
                    // 200, is reported as failed, with the server's message passed through.
                    if (response.code == 205) {
                        view.approvedIndentAssessment(true,response.message)
                    } else {
                        view.approvedIndentAssessment(false, response.message)
                    }
                }, {
                    error -> view.hideLoading()
                    Log.d(TAG, " callIndentAssessmentsummary "+error)
                    // A throwable without a message yields the text "null" here.
                    view.approvedIndentAssessment(false, error.message.toString())

                })

    }

}
