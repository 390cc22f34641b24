/*
 * Fetches the purchase order summary for the view's token, narrows the list by the filter last
 * passed to setFilterOption, and hands it to the view on the main thread. The request and mapData
 * both run on the io scheduler. The held Disposable is released in stop or destroy.
 * setFilterOption must come before callPurchaseOrders to affect the result.
 */
package bd.com.cslsoft.shomoshtee.presenter

import android.util.Log

import bd.com.cslsoft.shomoshtee.contact.PurchaseOrderContact
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.PurchaseOrderService
import bd.com.cslsoft.shomoshtee.model.modelclass.HomeDrillDownComeFrom
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult
import bd.com.cslsoft.shomoshtee.utility.Connection
import bd.com.cslsoft.shomoshtee.utility.DateUtilities
import bd.com.cslsoft.shomoshtee.utility.ErrorMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PurchaseOrderPresenter(private var view: PurchaseOrderContact.PurchaseOrderView) :PurchaseOrderContact.PurchaseOrderPresenter{

    private var purchaseOrderService: PurchaseOrderService? = null

    private val TAG = PurchaseOrderPresenter::class.java.name
    private var disposable: Disposable? = null
    /**
     * Compared with HomeDrillDownComeFrom values in mapData; a value matching neither case leaves
     * the response unchanged.
     */
    private var dataFilterBy: String =""

    init {
        // The base URL is taken from the view's context, so the view must supply a context during
        // construction.
        purchaseOrderService = ServiceBuilder.buildService(PurchaseOrderService::class.java,ConnectionString.companyBaseUrl(view.context()))
    }

    override fun setFilterOption(filterBy: String) {
        dataFilterBy = filterBy
    }

    override fun pause() {
    }

    override fun stop() {
        disposable?.dispose()
    }

    override fun resume() {
    }

    override fun hideSoftKeyboard() {
    }

    override fun destroy() {
        disposable?.dispose()
    }


    /**
     * Without a network connection no request is made and only the no-internet error is shown.
     * Otherwise the loading indicator stays until the success or the error callback hides it.
     */
    override fun callPurchaseOrders() {
        Log.d(TAG, " callPurchaseOrderSummary "+ view.getToken())
        if(Connection.isNetworkConnected(view.context())){
            view.showLoading()
            disposable = purchaseOrderService!!.getPurchaseOrderSummary(view.getToken())
                    .subscribeOn(Schedulers.io())
                    .map {
                        // This runs before observeOn, so filtering happens off the main thread and
                        // reads dataFilterBy when the response arrives.
                        mapData(it)}
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->

                        Log.d(TAG, " callPurchaseOrderSummary  "+ result.result.size)
                        Log.d(TAG, " callPurchaseOrderSummary "+ result)
                        view.hideLoading()

                        // Any code other than 200 is reported as no records with a null list, even
                        // if results came back.
                        if (result.code==200)
                            view.ShowPurchaseOrderSummary(true, result.result, "")
                        else
                            view.ShowPurchaseOrderSummary(false,  null,  " No records found")
                    }, { error ->
                        view.hideLoading()
                        Log.d(TAG, " callPurchaseOrderSummary "+error)
                        view.ShowPurchaseOrderSummary(false,  null,  error.toString())

                    })
        }else{
            //check network connection
            view.showErrorMessage(ErrorMessage.NO_INTERNET_CONNECT_TITLE, ErrorMessage.NO_INTERNET_CONNECT_MESSAGE)
        }
    }

    /**
     * For the two known filters this builds a new response with the same code and status and a
     * filtered list; otherwise it returns the original object. For example, with POApproval and
     * three results of which two are editable, the new list holds those two in their original
     * order.
     */
    private fun mapData(response: PurchaseOrderResponse):PurchaseOrderResponse{
        var newres =  response


        if(HomeDrillDownComeFrom.POApproval.value==  dataFilterBy){

            //filter data as per need
            var new_data : MutableList<PurchaseOrderResult> = mutableListOf()
            for( el in newres.result) {
                if(el.isEditable){
                    new_data.add(el);
                }

            }

            newres = PurchaseOrderResponse(response.code, response.status, new_data);
        }else if(HomeDrillDownComeFrom.OverduePOReceives.value==  dataFilterBy){

            var new_data : MutableList<PurchaseOrderResult> = mutableListOf()

            for( el in newres.result) {

                // An entry is kept if its status is Final Appr. Done and isLessThenToday holds for
                // its deliveryDate read as dd/MM/yyyy, or if its status is Submitted, whatever its
                // date. Entries with any other status are dropped.
                if( DateUtilities.isLessThenToday(el.deliveryDate,  "dd/MM/yyyy") && el.status =="Final Appr. Done" )
                    new_data.add(el);
                else if(el.status =="Submitted"){
                    new_data.add(el);

                }

            }

            newres = PurchaseOrderResponse(response.code, response.status, new_data);
        }

        return newres

    }

}
