/*
 * Wraps the Currency endpoint reply: the list of CurrencyItem entries under result, plus the code
 * and status.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class CurrencyResponse(

	@field:SerializedName("result")
	var result: List<CurrencyItem>,

	@field:SerializedName("code")
	var code: Int,

	@field:SerializedName("status")
	var status: String
)
