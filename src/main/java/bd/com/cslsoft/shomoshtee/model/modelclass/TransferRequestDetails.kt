/*
 * Holds one transfer request as read from JSON, with each property bound by Gson to the JSON key
 * named in its @SerializedName annotation, and the request's line items nested as a list under the
 * "itemInfo" key.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so callers can change a parsed request in place. Only itemInfoList is
 * nullable, so code that reads the items must handle a null list.
 */
data class TransferRequestDetails(
    @SerializedName("transferReqID") var transferReqID : String,
    @SerializedName("transferReqRef") var transferReqRef : String,
    @SerializedName("toLocationName") var toLocationName : String,
    @SerializedName("fromLocationName") var fromLocationName : String,
    @SerializedName("status") var status : String,
    @SerializedName("sendStatus") var sendStatus : String,
    @SerializedName("receivedStatus") var receivedStatus : String,
    @SerializedName("requestDate") var requestDate : String,
    @SerializedName("itemMasterGroup") var itemMasterGroup : String,
    @SerializedName("rasisedByEmpID") var rasisedByEmpID : String,
    @SerializedName("rasisedByEmpName") var rasisedByEmpName : String,
    @SerializedName("itemGroupNames") var itemGroupNames : String,
    @SerializedName("remarks") var remarks : String,
    @SerializedName("isEditable") var isEditable : Boolean,
    @SerializedName("itemInfo") var itemInfoList: List<TransferRequestDetailsItem>? = null)
