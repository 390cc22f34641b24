/*
 * Gson-mapped API reply carrying item group entries alongside a numeric code and a status string.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class ItemGroupResponse(
    @SerializedName("code")
    var code: Int,

    @SerializedName("status")
    var status: String,

    @SerializedName("result")
    var result: List<ItemGroups>
)
