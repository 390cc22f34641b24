/*
 * Holds one transfer request record as Gson reads it from JSON. Each property is bound by
 * @SerializedName to the JSON key with the same spelling, so renaming a Kotlin property does not
 * change which key it reads. TransferRequestResponse carries a list of these records under
 * "result". IDs, dates and statuses all arrive as plain strings, while statusSequence is numeric
 * and isEditable is a boolean.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * All properties are var, so a record can be changed in place after parsing. As a data class, its
 * equality and hashCode cover all fifteen fields, so two records are unequal if any one field
 * differs.
 */
data class TransferRequestList(@SerializedName("transferReqID")
                               var transferReqID: String,
                               @SerializedName("transferReqRef")
                               var transferReqRef: String,
                               @SerializedName("toLocationName")
                               var toLocationName: String,
                               @SerializedName("fromLocationName")
                               var fromLocationName: String,
                               @SerializedName("status")
                               var status: String,
                               @SerializedName("sendStatus")
                               var sendStatus: String,
                               @SerializedName("receivedStatus")
                               var receivedStatus: String,
                               @SerializedName("requestDate")
                               var requestDate: String,
                               @SerializedName("itemMasterGroup")
                               var itemMasterGroup: String,
                               @SerializedName("rasisedByEmpID")
                               var rasisedByEmpID: String,
                               @SerializedName("rasisedByEmpName")
                               var rasisedByEmpName: String,
                               @SerializedName("itemGroupNames")
                               var itemGroupNames: String,
                               @SerializedName("remarks")
                               var remarks: String,
                               @SerializedName("statusSequence")
                               var statusSequence: Int,
                               @SerializedName("isEditable")
                               var isEditable: Boolean)
