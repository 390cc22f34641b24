/*
 * Declares the Retrofit calls for reviewing indents: listing assessments, loading one by indent
 * number, checking item stock and locations, saving item edits and approving. A caller can read
 * the summary and then the detail, check availability with getLocation and getItemStockQty, and
 * submit through the two PUT calls. The interface enforces no order among these calls. Each call
 * sends the token as the Authorization header.
 */
package bd.com.cslsoft.shomoshtee.model.api.services

import bd.com.cslsoft.shomoshtee.model.modelclass.CommonApiResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentDetailResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssessmentItem
import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssessmentResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.ItemStockQtyResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.LocationResponse

import com.google.gson.JsonObject

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

interface IndentassessmentService {
    @GET("SHOMOSHTEE/IndentAssessment/IndentAssessment")
    fun getIndentAssessmentSummary(@Header("Authorization") token: String): Observable<IndentAssessmentResponse>

    /**
     * The argument is sent as the indentNo query parameter.
     */
    @GET("SHOMOSHTEE/IndentAssessment/IndentAssessmentDetail")
    fun getIndentAssessmentDetailSummary(@Header("Authorization") token: String, @Query("indentNo") indentNo:String): Observable<IndentAssesmentDetailResponse>

    /**
     * Both ids are nullable, and Retrofit drops a query parameter whose value is null. Passing
     * only itemId therefore sends just itemId=… with no locationId.
     */
    @GET("SHOMOSHTEE/Stock/ItemStockQtyByLocationAndItemId")
    fun getItemStockQty(@Header("Authorization") token: String, @Query("itemId") itemId:String?
                      , @Query("locationId") locationId:String?
    ): Observable<ItemStockQtyResponse>

    @GET("SHOMOSHTEE/HouseKeepingData/Location")
    fun getLocation(@Header("Authorization") token: String) : Observable<LocationResponse>

    /**
     * The converter serializes the IndentAssessmentItem object to JSON. By contrast,
     * approveIndentAssessment sends a JsonObject that the caller builds by hand.
     */
    @PUT("SHOMOSHTEE/IndentAssessment/UpdateIndentAssessmentItem")
    fun updateIndentAssessmentItem(@Header("Authorization") token: String, @Body data: IndentAssessmentItem): Observable<CommonApiResponse>

    @PUT("SHOMOSHTEE/IndentAssessment/ApproveIndentAssessment")
    fun approveIndentAssessment(@Header("Authorization") token: String, @Body data: JsonObject): Observable<CommonApiResponse>
}
