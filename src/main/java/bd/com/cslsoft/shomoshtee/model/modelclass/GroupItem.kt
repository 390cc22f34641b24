package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

//region GroupItem
data class GroupItem(
    @SerializedName("groupItemID")
    var groupItemID:String,
    @SerializedName("groupItemName")
    var groupItemName:String,
    @SerializedName("itemName")
    var itemName:String,
    @SerializedName("itemID")
    var itemID:String
)
//endregion
