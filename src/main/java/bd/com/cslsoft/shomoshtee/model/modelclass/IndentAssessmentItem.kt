/*
 * Gson-mapped assessment of one indent item, with its transfer quantity split into per-location
 * rows.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * The breakdown list is typed non-null, yet Gson can set fields without calling this constructor,
 * so a missing key leaves it null.
 */
data class IndentAssessmentItem(
    @SerializedName("indentNo")
    var indentNo: String?,

    @SerializedName("itemId")
    var itemId: String?,

    @SerializedName("indentQty")
    var indentQty: Double?,

    @SerializedName("purchaseQty")
    var purchaseQty: Double?,

    @SerializedName("transferQty")
    var transferQty: Double?,

    @SerializedName("remarks")
    var remarks: String?,

    @SerializedName("transferBreakDownInfo")
    var transferBreakDownInfoList : MutableList<IndentAssessmentItemTransferInfo>

)
