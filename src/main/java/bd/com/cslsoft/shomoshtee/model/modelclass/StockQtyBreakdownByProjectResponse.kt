/*
 * Holds a stock-quantity-by-project reply as Gson reads it: a numeric code, a status string and a
 * mutable result list.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class StockQtyBreakdownByProjectResponse(
    @field:SerializedName("code")
    var code: Int,
    @field:SerializedName("status")
    var status: String,
    @field:SerializedName("result")
    var result: MutableList<StockQtyBreakdownByProjectResult>
)
