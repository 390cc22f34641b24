/*
 * Wraps one stock value summary from a JSON reply, beside the reply's numeric code and status
 * text.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class StockValueSummaryResponse(
    @SerializedName("code") var code: Int,
    @SerializedName("status") var status: String,
    @SerializedName("result") var result: StockValueSummaryResult
)
