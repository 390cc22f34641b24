/*
 * Wraps a list of IndentAssessmentDetailList records into one immutable value.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class IndentAssessmentDetail(
    val indentAssessmentDetailList: List<IndentAssessmentDetailList>
)
