/*
 * Gson reads the JSON keys result, code and status into these properties; result is nullable and
 * may be absent.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class PurchaseOrderDetailsResponse (
    @SerializedName("result")
    val result: PurchaseOrderDetailsResult? = null,
    @SerializedName("code")
    var code: Int,
    @SerializedName("status")
    var status: String
)
