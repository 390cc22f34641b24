/*
 * Pairs an item name with its integer id as an immutable data class.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class ReportItem(
    val itemName: String,
    val itemId:Int
)
