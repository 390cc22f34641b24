/*
 * Holds one location's id and display name, as parsed from JSON.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("locationId") val locationId: String? = null,
    @SerializedName("locationName") val locationName: String? = null
)
