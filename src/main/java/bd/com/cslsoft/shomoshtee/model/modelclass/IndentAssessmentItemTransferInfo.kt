/*
 * Gson-mapped row giving how much of an item goes to one transfer location, alongside that
 * location's stock.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * The name and stock defaults apply only when this is built in code; Gson can bypass them during
 * deserialization.
 */
data class IndentAssessmentItemTransferInfo(
    @SerializedName("transferLocationBreakDownId")
    var transferBreakdownId: String?,

    @SerializedName("transferLocationId")
    var transferLocationId: String?,

    @SerializedName("transferQty")
    var transferQty: Double?,

    @SerializedName("isNewlyAdded")
    var isAddded: Boolean?,

    @SerializedName("transferLocationName")
    var transferLocationName: String? = "",

    @SerializedName("stockQty")
    var stockQty: Double? = 0.0

)
