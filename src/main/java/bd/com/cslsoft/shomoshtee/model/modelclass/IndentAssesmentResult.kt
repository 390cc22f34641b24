/*
 * Holds one indent assessment record that Gson builds from JSON. Each property is bound by
 * @SerializedName to a JSON key spelled exactly like it, so renaming a Kotlin property does not
 * change the key it reads. All properties are var, so they can be changed after parsing.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * Kotlin declares every property non-null, but Gson fills fields by reflection. A key missing from
 * the JSON can therefore leave a String property null at runtime, while isEditable and
 * statusSequence fall back to false and 0.
 */
data class IndentAssesmentResult(
    @SerializedName("projectId")
    var projectId: String,
    @SerializedName("projectName")
    var projectName: String,
    @SerializedName("projectShortCode")
    var projectShortCode: String,
    @SerializedName("indentStatus")
    var indentStatus: String,
    @SerializedName("purchaseStatus")
    var purchaseStatus: String,
    @SerializedName("transferStatus")
    var transferStatus: String,
    @SerializedName("indentId")
    var indentId: String,
    @SerializedName("indentDate")
    var indentDate: String,
    @SerializedName("indentNo")
    var indentNo: String,
    @SerializedName("indentAssessmentId")
    var indentAssessmentId: String,
    @SerializedName("itemGroupMasterId")
    var itemGroupMasterId: String,
    @SerializedName("itemMasterGroupName")
    var itemMasterGroupName: String,
    @SerializedName("rasisedByEmpID")
    var rasisedByEmpID: String,
    @SerializedName("rasisedByEmpName")
    var rasisedByEmpName: String,
    @SerializedName("rasisedByEmpShortName")
    var rasisedByEmpShortName: String,
    @SerializedName("itemGroupNames")
    var itemGroupNames: String,
    @SerializedName("approvedBy")
    var approvedBy: String,
    @SerializedName("isEditable")
    var isEditable: Boolean,
    @SerializedName("approvedDate")
    var approvedDate: String,
    @SerializedName("statusSequence")
    var statusSequence: Int,
    @SerializedName("remarks")
    var remarks: String
)
