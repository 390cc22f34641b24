/*
 * Gson decodes the login reply into two nested data classes. LoginResponse carries the outcome
 * fields, and its result key, when present, is decoded into LoginResult. Each name in
 * SerializedName must match the server's JSON key exactly, or that field stays null.
 */
package bd.com.cslsoft.shomoshtee.model.api.resmodel

import com.google.gson.annotations.SerializedName

/**
 * Answer of loginUsingOTP. result holds the signed-in user, the token and the company's base URL.
 */
data class LoginResponse(

	@field:SerializedName("code")
	val code: Int,

	@field:SerializedName("status")
	val status: String?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("result")
	val result: LoginResult?
)

/**
 * Every field is nullable, so callers must check token and baseUrl before use. A key absent from
 * the reply leaves its field null rather than failing the parse.
 */
data class LoginResult(

	@field:SerializedName("userId")
	val userId: String?,

	@field:SerializedName("userType")
	val userType: String?,

	@field:SerializedName("userTypeId")
	val userTypeId: Int?,

	@field:SerializedName("userImageUrl")
	val userImageUrl: String?,

	@field:SerializedName("userFullName")
	val userFullName: String?,

	@field:SerializedName("userShortName")
	val userShortName: String?,

	@field:SerializedName("designationName")
	val designationName: String?,

	@field:SerializedName("designationId")
	val designationId: String?,

	@field:SerializedName("departmentName")
	val departmentName: String?,

	@field:SerializedName("departmentId")
	val departmentId: String?,

	@field:SerializedName("token")
	val token: String?,

	@field:SerializedName("baseUrl")
	val baseUrl: String?
)
