/*
 * Pairs a status name with a check flag that stays mutable.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class PurchaseOrderStatusList(
    val statusName: String,
    var check:Boolean
)
