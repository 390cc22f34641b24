/*
 * Holds one indent assessment header as strings; approvedDate stays unparsed, and data-class
 * equality compares every field.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class IndentAssessmentDetailList(
    val projectId: String,
    val projectName: String,
    val status: String,
    val indentRefNumber: String,
    val itemMasterGroup: String,
    val approvedBy: String,
    val approvedDate: String,
    val remarks: String
)
