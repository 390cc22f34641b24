/*
 * Gson maps the code, status and message reply into this class for every PUT and POST call that
 * returns it.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class CommonApiResponse(

	@field:SerializedName("code")
    var code: Int,

	@field:SerializedName("status")
    var status: String,

	@field:SerializedName("message")
    var message: String
)
