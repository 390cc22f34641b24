/*
 * Holds one indent assessment item row as immutable values; dates stay unparsed strings and
 * quantities are Int counts.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class IndentAssesmentdetailitems(
    val itemId: String,
    val itemGroupName: String,
    val itemName: String,
    val indentQty: Int,
    val raisedOnDate: String,
    val deliveryDate: String,
    val transferQty: Int,
    val purchaseQty: Int,
    val locationName: String,
    val stockQty: Int,
    val uomName: String
)
