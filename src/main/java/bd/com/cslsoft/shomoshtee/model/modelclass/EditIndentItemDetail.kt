package bd.com.cslsoft.shomoshtee.model.modelclass

//region EditIndentItemDetail
data class EditIndentItemDetail(
    val indentAssesmentdetailitems : List<EditIndentItemList>
)
//endregion
