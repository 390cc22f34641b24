/*
 * Holds one indent assessment record read from JSON: project, indent, item group, raiser and
 * approval details, plus a nested item list. Gson fills each field from the key named in its
 * SerializedName annotation, and ids and dates stay plain strings.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * Every field but isEditable is nullable with a null default, so code building this directly must
 * pass isEditable. It is also the only var, so it can change after parsing while the rest stay
 * read-only.
 */
data class IndentAssesmentDetailResult(

	@field:SerializedName("projectId")
	val projectId: String? = null,

	@field:SerializedName("projectName")
	val projectName: String? = null,

	@field:SerializedName("projectShortCode")
	val projectShortCode: String? = null,

	@field:SerializedName("indentStatus")
	val indentStatus: String? = null,

	@field:SerializedName("indentId")
	val indentId: String? = null,

	@field:SerializedName("indentDate")
	val indentDate: String? = null,

	@field:SerializedName("indentNo")
	val indentNo: String? = null,

	@field:SerializedName("indentAssessmentId")
	val indentAssessmentId: String? = null,

	@field:SerializedName("itemGroupMasterId")
	val itemGroupMasterId: String? = null,

	@field:SerializedName("itemMasterGroupName")
	val itemMasterGroupName: String? = null,

	@field:SerializedName("rasisedByEmpID")
	val rasisedByEmpID: String? = null,

	@field:SerializedName("rasisedByEmpName")
	val rasisedByEmpName: String? = null,

	@field:SerializedName("rasisedByEmpShortName")
	val rasisedByEmpShortName: String? = null,

	@field:SerializedName("itemGroupNames")
	val itemGroupNames: String? = null,

	@field:SerializedName("isEditable")
	var isEditable: Boolean,

	@field:SerializedName("approvedBy")
	val approvedBy: String? = null,

	@field:SerializedName("approvedDate")
	val approvedDate: String? = null,

	@field:SerializedName("remarks")
	val remarks: String? = null,

	@field:SerializedName("itemInfo")
	val itemInfo: List<ItemInfoItem>? = null
)
