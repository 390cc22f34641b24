/*
 * Holds one transfer breakdown row, pairing a location and project with quantities, unit and rate,
 * and maps to JSON through Gson using the keys in each SerializedName annotation.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only transferQty, isNewlyAdded and isDeleted can change after construction. isNewlyAdded has no
 * default, so Kotlin callers must pass it. Other omitted fields default to null for text and 0.0
 * for numbers, and isDeleted defaults to false. Serializable lets Java serialization write the
 * row.
 */
data class TransferBreakDownInfoItem(
    @SerializedName("transferLocationBreakDownID")
    val transferLocationBreakDownID: String? = null,
    @SerializedName("transferLocationID")
    val transferLocationID: String? = null,
    @SerializedName("transferLocationName")
    val transferLocationName: String? = null,
    @SerializedName("projectShortName")
    val projectShortName: String? = null,
    @SerializedName("locationShortName")
    val locationShortName: String? = null,
    @SerializedName("transferProjectID")
    val transferProjectID: String? = null,
    @SerializedName("transferProjectName")
    val transferProjectName: String? = null,
    @SerializedName("transferQty")
    var transferQty: Double = 0.0,
    @SerializedName("stockQty")
    val stockQty: Double = 0.0,
    @SerializedName("uomid")
    val uomid: String? = null,
    @SerializedName("uomName")
    val uomName: String? = null,
    @SerializedName("unitFactor")
    val unitFactor: Double = 0.0,
    @SerializedName("currentRate")
    val currentRate: Double = 0.0,
    @SerializedName("valueUnit")
    val valueUnit: String? = null,
    @SerializedName("isNewlyAdded")
    var isNewlyAdded: Boolean,
    @SerializedName("isDeleted")
    var isDeleted: Boolean = false
) : Serializable
