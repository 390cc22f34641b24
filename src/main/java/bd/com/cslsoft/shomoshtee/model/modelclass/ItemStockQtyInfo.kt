/*
 * Holds the stock quantity of one item at one location, with ids and display names for both, as
 * parsed from JSON.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * stockQty is a non-null Double that defaults to 0.0 when not supplied.
 */
data class ItemStockQtyInfo(
    @SerializedName("locationId") val locationId: String? = null,
    @SerializedName("locationName") val locationName: String? = null,
    @SerializedName("itemId") val itemId: String? = null,
    @SerializedName("itemName") val itemName: String? = null,
    @SerializedName("uomId") val uomId: String? = null,
    @SerializedName("uomName") val uomName: String? = null,
    @SerializedName("stockQty") val stockQty: Double = 0.0
)
