/*
 * Declares the Retrofit calls for transfer requests: listing them, loading one by id, adding and
 * editing its location, and approving it. It also includes the stock and location lookups. Adding
 * uses POST, while editing and approving use PUT, and all three send JsonObject bodies that the
 * caller builds. Each call sends the token as the Authorization header.
 */
package bd.com.cslsoft.shomoshtee.model.api.services

import bd.com.cslsoft.shomoshtee.model.modelclass.CommonApiResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.ItemStockQtyResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.LocationResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestDetailsResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestResponse

import com.google.gson.JsonObject

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Each Observable here is cold: nothing is sent until it is subscribed, and every new subscription
 * sends the request again.
 */
interface TransferRequestService {
    @GET("SHOMOSHTEE/TransferRequest/TransferRequest")
    fun getTransferRequstSummary(@Header("Authorization") token: String): Observable<TransferRequestResponse>

    /**
     * The argument is sent as transferReqID, and the server reads that exact casing.
     */
    @GET("SHOMOSHTEE/TransferRequest/TransferRequestDetail")
    fun getTransferRequestDetailSummary(@Header("Authorization") token: String, @Query("transferReqID") transferReqID: String): Observable<TransferRequestDetailsResponse>

    /**
     * This is the only POST in the interface. The matching edit call sends the same kind of
     * JsonObject body with PUT.
     */
    @POST("SHOMOSHTEE/TransferRequest/AddTransterRequestLocation")
    fun addTransferRequestLocation(@Header("Authorization") token: String, @Body data: JsonObject): Observable<CommonApiResponse>

    @PUT("SHOMOSHTEE/TransferRequest/EditTransterRequestLocation")
    fun updateTransferRequestLocation(@Header("Authorization") token: String, @Body data: JsonObject): Observable<CommonApiResponse>

    @PUT("SHOMOSHTEE/TransferRequest/ApproveTransferRequest")
    fun approveTransferRequest(@Header("Authorization") token: String, @Body data: JsonObject): Observable<CommonApiResponse>

    /**
     * This has the same endpoint and signature as IndentassessmentService.getItemStockQty. A null
     * itemId or locationId is left out of the query string.
     */
    @GET("SHOMOSHTEE/Stock/ItemStockQtyByLocationAndItemId")
    fun getItemStockQty(@Header("Authorization") token: String, @Query("itemId") itemId:String?
                        , @Query("locationId") locationId:String?
    ): Observable<ItemStockQtyResponse>

    /**
     * This uses the same Location endpoint and LocationResponse type as
     * IndentassessmentService.getLocation.
     */
    @GET("SHOMOSHTEE/HouseKeepingData/Location")
    fun getLocation(@Header("Authorization") token: String) : Observable<LocationResponse>
}
