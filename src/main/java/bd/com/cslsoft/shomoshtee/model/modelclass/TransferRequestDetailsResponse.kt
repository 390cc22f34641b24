/*
 * Wraps a transfer request's details with a numeric code and a status string; any field may be
 * null.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class TransferRequestDetailsResponse(
    @SerializedName("result")
    val result: TransferRequestDetails? = null,
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("status")
    val status: String? = null
)
