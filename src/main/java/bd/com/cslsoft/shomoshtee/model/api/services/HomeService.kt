/*
 * Declares the Retrofit endpoints for the home screen data: item groups, stock quantity and value
 * breakdowns by project, stock value totals and pending document counts. Every call takes the
 * caller's token and sends it unchanged as the Authorization header. Each call returns a cold
 * RxJava Observable that sends the request only when subscribed.
 */
package bd.com.cslsoft.shomoshtee.model.api.services

import bd.com.cslsoft.shomoshtee.model.modelclass.ItemGroupResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.PendingDocumentsSummaryResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.StockQtyBreakdownByProjectResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.StockValueBreakdownByProjectResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.StockValueSummaryResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's own path, which must
 * end in a slash.
 */
interface HomeService {

    /**
     * This is the same GroupItem path as PurchaseOrderService.getGroupItem, but here the body is
     * parsed into ItemGroupResponse.
     */
    @GET("SHOMOSHTEE/HouseKeepingData/GroupItem")
    fun getItemGroups(@Header("Authorization") token: String): Observable<ItemGroupResponse>

    /**
     * The server reads the query names, not the Kotlin names.
     */
    @GET("SHOMOSHTEE/Stock/StockQtyBreakdownByProjectWithItemOrItemGroupId")
    fun getStockQTYBreakdownByProject(@Header("Authorization") token: String,
                  @Query("isItemGroup") isItemGroup: Boolean,
                  @Query("fieldId") fieldId: String): Observable<StockQtyBreakdownByProjectResponse>

    @GET("SHOMOSHTEE/Stock/StockValueSummary")
    fun getStockValueSummary(@Header("Authorization") token: String): Observable<StockValueSummaryResponse>

    @GET("SHOMOSHTEE/Stock/StockValueBreakdownByProject")
    fun getStockValueBreakdownByProject(@Header("Authorization") token: String): Observable<StockValueBreakdownByProjectResponse>

    @GET("SHOMOSHTEE/PendingDocumentSummary/PendingDocumentSummary")
    fun getPendingDocumentsSummary(@Header("Authorization") token: String): Observable<PendingDocumentsSummaryResponse>

}
