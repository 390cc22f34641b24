/*
 * Holds one line of a transfer request as Gson maps it from JSON: the item and its group, the
 * source and destination locations, requested and received quantities, unit of measure, received
 * status and remarks, plus an optional list of breakdown entries. Each property is a var, so a
 * line can be changed after parsing.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * The JSON key transferBreakDownInfo fills the property transferBreakDownInfoList. The defaults
 * for transferQty, valueUnit and the list apply when the constructor is called with those
 * arguments left out.
 */
data class TransferRequestDetailsItem(
    @SerializedName("transferReqID")
    var transferReqID: String,

    @SerializedName("itemGroupName")
    var itemGroupName: String,

    @SerializedName("itemGroupId")
    var itemGroupId: String,

    @SerializedName("itemId")
    var itemId: String,

    @SerializedName("itemName")
    var itemName: String,

    @SerializedName("transferQty")
    var transferQty: Double = 0.0,

    @SerializedName("fromLocationName")
    var fromLocationName: String,

    @SerializedName("fromLocationShortName")
    var fromLocationShortName: String,

    @SerializedName("fromLocationId")
    var fromLocationId: String,

    @SerializedName("toLocationName")
    var toLocationName: String,

    @SerializedName("toLocationShortName")
    var toLocationShortName: String,

    @SerializedName("toLocationId")
    var toLocationId: String,

    @SerializedName("receivedStatus")
    var receivedStatus: String,

    @SerializedName("receivedQty")
    var receivedQty: Double,

    @SerializedName("uomId")
    var uomId: String,

    @SerializedName("uomName")
    var uomName: String,

    @SerializedName("remarks")
    var remarks: String,

    @SerializedName("valueUnit")
    var valueUnit: String? = null,

    @SerializedName("transferBreakDownInfo")
    var transferBreakDownInfoList: MutableList<TransferBreakDownInfo>? = null
)
