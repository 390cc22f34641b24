package bd.com.cslsoft.shomoshtee.model.api.resmodel

import com.google.gson.annotations.SerializedName

/**
 * Answer of sendOTP. result is null when the server finds no such company or user.
 */
data class SendOtpResponse(

	@field:SerializedName("code")
	val code: Int,

	@field:SerializedName("status")
	val status: String?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("result")
	val result: SendOtpResult?
)

data class SendOtpResult(

	@field:SerializedName("userId")
	val userId: String?,

	@field:SerializedName("otpValue")
	val otpValue: String?
)
