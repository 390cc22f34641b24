/*
 * Describes one transfer breakdown entry for Gson, matching each field to its JSON key: target
 * location and project identifiers and names, transfer, stock and received quantities, received
 * status and unit-of-measure details.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * Every property except isNewlyAdded has a default, so Kotlin callers must always pass that flag;
 * any omitted quantity starts at 0.0 and any omitted text field at null.
 */
data class TransferBreakDownInfo(

    @SerializedName("transferLocationBreakDownID")
    var transferLocationBreakDownID: String? = null,

    @SerializedName("transferLocationID")
    var transferLocationID: String? = null,

    @SerializedName("transferLocationName")
    var transferLocationName: String? = null,

    @SerializedName("projectShortName")
    var projectShortName: String? = null,

    @SerializedName("locationShortName")
    var locationShortName: String? = null,

    @SerializedName("transferProjectID")
    var transferProjectID: String? = null,

    @SerializedName("transferProjectName")
    var transferProjectName: String? = null,

    @SerializedName("transferQty")
    var transferQty: Double = 0.0,

    @SerializedName("stockQty")
    var stockQty: Double = 0.0,

    @SerializedName("receivedStatus")
    var receivedStatus: String? = null,

    @SerializedName("receivedQty")
    var receivedQty: Double = 0.0,

    @SerializedName("uomid")
    var uomid: String? = null,

    @SerializedName("uomName")
    var uomName: String? = null,

    @SerializedName("isNewlyAdded")
    var isNewlyAdded: Boolean,

    @SerializedName("valueUnit")
    var valueUnit: String? = null

)
