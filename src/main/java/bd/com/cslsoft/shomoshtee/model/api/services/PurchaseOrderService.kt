/*
 * Declares the Retrofit calls for purchase orders: listing orders, loading one by poId, updating
 * its items and the order, and approving it. It also fetches suppliers, currencies, item groups
 * and units of measurement. Every write takes a Gson JsonObject built by the caller, so the JSON
 * field names sent are whatever the caller puts in it. All calls send the token as the
 * Authorization header and run only when their Observable is subscribed.
 */
package bd.com.cslsoft.shomoshtee.model.api.services

import bd.com.cslsoft.shomoshtee.model.modelclass.CommonApiResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.CurrencyResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.GroupItemResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderDetailsResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.SupplierResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.UomResponse

import com.google.gson.JsonObject

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

interface PurchaseOrderService {
    @GET("SHOMOSHTEE/PurchaseOrder/PurchaseOrder")
    fun getPurchaseOrderSummary(@Header("Authorization") token: String): Observable<PurchaseOrderResponse>

    @GET("SHOMOSHTEE/HouseKeepingData/Supplier")
    fun getSupplierItem(@Header("Authorization") token: String) : Observable<SupplierResponse>

    /**
     * The argument is sent as the poId query parameter.
     */
    @GET("SHOMOSHTEE/PurchaseOrder/PurchaseOrderDetail")
    fun getPurchaseOrderDetailSummary(@Header("Authorization") token: String, @Query("poId") poId:String): Observable<PurchaseOrderDetailsResponse>

    @PUT("SHOMOSHTEE/PurchaseOrder/UpdatePurchaseOrderItem")
    fun updatePurchaseOrderItem(@Header("Authorization") token: String, @Body data: JsonObject): Observable<CommonApiResponse>

    /**
     * This call targets the UpdatePurchaseOrder path, which is separate from the
     * UpdatePurchaseOrderItem path that updatePurchaseOrderItem uses.
     */
    @PUT("SHOMOSHTEE/PurchaseOrder/UpdatePurchaseOrder")
    fun updateSupplierItem(@Header("Authorization") token: String, @Body data: JsonObject): Observable<CommonApiResponse>

    @PUT("SHOMOSHTEE/PurchaseOrder/ApprovePurchaseOrder")
    fun approvePurchaseOrder(@Header("Authorization") token: String, @Body data: JsonObject): Observable<CommonApiResponse>

    /**
     * The reply is parsed into CurrencyResponse, whose result field holds the list of CurrencyItem
     * entries.
     */
    @GET("SHOMOSHTEE/HouseKeepingData/Currency")
    fun getCurrency(@Header("Authorization") token: String) : Observable<CurrencyResponse>

    /**
     * This is the same GroupItem path as HomeService.getItemGroups, parsed here into
     * GroupItemResponse.
     */
    @GET("SHOMOSHTEE/HouseKeepingData/GroupItem")
    fun getGroupItem(@Header("Authorization") token: String) : Observable<GroupItemResponse>

    @GET("SHOMOSHTEE/HouseKeepingData/UnitOfMeasurement")
    fun getUnitOfMeasurement(@Header("Authorization") token: String) : Observable<UomResponse>

}
