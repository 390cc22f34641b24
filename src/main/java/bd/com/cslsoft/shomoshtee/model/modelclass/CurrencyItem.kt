/*
 * Gson shape of one currency entry in CurrencyResponse.result, mapped from the currencyCode,
 * currencyName and currencySymbol JSON keys.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class CurrencyItem(

	@field:SerializedName("currencyCode")
	var currencyCode: String,

	@field:SerializedName("currencyName")
	var currencyName: String,

	@field:SerializedName("currencySymbol")
	var currencySymbol: String
)
