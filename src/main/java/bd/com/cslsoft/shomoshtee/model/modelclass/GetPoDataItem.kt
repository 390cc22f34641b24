package bd.com.cslsoft.shomoshtee.model.modelclass

//region GetPoDataItem
data class GetPoDataItem(
    val itemId : String,
    val itemName : String,
    val itemGroupName : String,
    val itemGroupId : String
)
//endregion
