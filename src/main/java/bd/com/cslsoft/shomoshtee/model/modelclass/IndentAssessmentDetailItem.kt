/*
 * Wraps a list of IndentAssesmentdetailitems rows into one immutable value.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class IndentAssessmentDetailItem(
    val indentAssesmentdetailitems: List<IndentAssesmentdetailitems>
)
