/*
 * One supplier entry parsed by Gson, with name, short name and code read from matching JSON keys.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class Suppliertem (
    @SerializedName("supplierName")
    var supplierName: String,
    @SerializedName("supplierShortName")
    var supplierShortName: String,
    @SerializedName("supplierCode")
    var supplierCode: String

    )
