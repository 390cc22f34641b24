/*
 * Pairs a fixed status name with a mutable check flag.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class IndentAssesmentStatusList(
    val statusName: String,
    var check: Boolean
)
