package bd.com.cslsoft.shomoshtee.model.modelclass

//region EditIndentItemList
data class EditIndentItemList(
    val itemId: String,
    val inputFlag: String,
    val transferQty: Int,
    val stockQty: Int
)
//endregion
