/*
 * Carries the stock value summary as Gson reads it. Every field is a String, so the totals arrive
 * as text.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * Both breakdown keys map to plain strings, so the caller must parse any per-project structure
 * inside them.
 */
data class StockValueSummaryResult(
    @SerializedName("totalStockValue") var totalStockValue: String,
    @SerializedName("csStockValue") var csStockValue: String,
    @SerializedName("projectStockValue") var projectStockValue: String,
    @SerializedName("currencyCode") var currencyCode: String,
    @SerializedName("currencySymbol") var currencySymbol: String,
    @SerializedName("stockValueBreakDownByProject" ) var stockValueBreakDownByProject: String,
    @SerializedName("stockQtyBreakDownByProject") var stockQtyBreakDownByProject: String
)
