package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * The location list sits under result. Gson leaves result null when the key is missing.
 */
data class LocationResponse(

	@field:SerializedName("code")
	var code: Int,

	@field:SerializedName("status")
	var status: String,

	@field:SerializedName("message")
	var message: String,

	@field:SerializedName("result")
	var result: List<Location>?
)
