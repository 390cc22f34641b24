/*
 * Wraps a purchase order list reply: a numeric code, status text and the result entries.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * Gson reads each property from the JSON key named in its annotation.
 */
data class PurchaseOrderResponse(
    @SerializedName("code")
    var code: Int,
    @SerializedName("status")
    var status: String,
    @SerializedName("result")
    var result: List<PurchaseOrderResult>
)
