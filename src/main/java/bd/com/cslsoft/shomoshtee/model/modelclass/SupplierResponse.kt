/*
 * Gson maps a JSON reply into a Suppliertem list plus its numeric code and status text.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class SupplierResponse (
    @SerializedName("result")
    var result: List<Suppliertem>,
    @SerializedName("code")
    var code: Int,
    @SerializedName("status")
    var status: String
    )
