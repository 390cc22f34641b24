/*
 * Holds a name, ids and flags with no Gson mapping. isSelected and isChecked are mutable, so
 * changing them also changes the data-class equals and hashCode.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class CommonSpinnerItem(val itemName:String?,
                  val itemId:String?,
                  val secondaryItemId: String?,
                  val hasPermission:Boolean = false,
                  var isSelected:Boolean = false,
                  var isChecked:Boolean = false
)
