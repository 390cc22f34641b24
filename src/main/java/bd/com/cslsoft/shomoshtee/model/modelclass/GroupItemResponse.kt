package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

//region GroupItemResponse
data class GroupItemResponse(
    @SerializedName("result")
    var result: List<GroupItem>,
    @SerializedName("code")
    var code: Int,
    @SerializedName("status")
    var status: String
)
//endregion
