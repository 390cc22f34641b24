/*
 * Wraps a stock-value-by-project reply from JSON: a code and a status beside a mutable result
 * list, using the same keys as the quantity reply.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class StockValueBreakdownByProjectResponse(
    @field:SerializedName("code")
    var code: Int,
    @field:SerializedName("status")
    var status: String,
    @field:SerializedName("result")
    var result: MutableList<StockValueBreakdownByProjectResult>
)
