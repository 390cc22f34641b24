/*
 * Holds one project's stock value as Gson reads it from JSON, with each key matching its property
 * name. The total arrives as a Double, and its currency and unit come as separate strings.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these non-null properties without calling this constructor, so a key missing from the
 * JSON can still leave a field null.
 */
data class StockValueBreakdownByProjectResult(
    @SerializedName("projectId") var projectId: String,
    @SerializedName("projectName") var projectName: String,
    @SerializedName("projectShortCode") var projectShortCode: String,
    @SerializedName("isWareHouse") var isWareHouse: Boolean,
    @SerializedName("valueUnit") var valueUnit: String,
    @SerializedName("currencyCode") var currencyCode: String,
    @SerializedName("currencyName") var currencyName: String,
    @SerializedName("currencySymbol") var currencySymbol: String,
    @SerializedName("totalStockValue") var totalStockValue: Double
)
