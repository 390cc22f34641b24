/*
 * Wraps a reply that carries a list of TransferRequestList records under "result", together with a
 * numeric "code" and a "status" string.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class TransferRequestResponse(
        @SerializedName("result")
        var result: List<TransferRequestList>,
        @SerializedName("code")
        var code: Int,
        @SerializedName("status")
        var status: String)
