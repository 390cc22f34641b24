/*
 * Wraps a single stock quantity result in a response envelope with a numeric code, status and
 * message.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * result may be null, so check it before reading stockQty.
 */
data class ItemStockQtyResponse(
    @SerializedName("result")
    val result: ItemStockQtyInfo? = null,
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null
)
