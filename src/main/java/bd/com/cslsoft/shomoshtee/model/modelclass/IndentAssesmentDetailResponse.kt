package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

//region IndentAssesmentDetailResponse
data class IndentAssesmentDetailResponse(
    @SerializedName("result")
    val result : IndentAssesmentDetailResult? = null,
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null,
)
//endregion
