package bd.com.cslsoft.shomoshtee.model.api.resmodel

import com.google.gson.annotations.SerializedName

/**
 * Answer of calls that return no data, only the outcome and a message.
 */
data class CommonResponse(

	@field:SerializedName("code")
	val code: Int,

	@field:SerializedName("status")
	val status: String?,

	@field:SerializedName("message")
	val message: String?
)
