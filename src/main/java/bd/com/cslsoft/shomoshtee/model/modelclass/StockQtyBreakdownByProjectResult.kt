/*
 * Describes one row of a stock breakdown by project. Gson fills each property from the JSON key
 * given in its SerializedName annotation.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * Each row names a project by id, name and short code, and a field by id and name, with an
 * isItemGroup flag. stockQty and stockValue carry the amounts. Unit, unit-of-measure and currency
 * codes, names and symbol come alongside as plain strings, so they can be shown next to the
 * numbers.
 */
data class StockQtyBreakdownByProjectResult(
    @field:SerializedName("projectId")
    var projectId: String,
    @field:SerializedName("projectName")
    var projectName: String,
    @field:SerializedName("projectShortCode")
    var projectShortCode: String,
    @field:SerializedName("isItemGroup")
    var isItemGroup: Boolean,
    @field:SerializedName("fieldId")
    var fieldId: String,
    @field:SerializedName("fieldName")
    var fieldName: String,

    @field:SerializedName("uomShortCode")
    var uomShortCode: String,
    @field:SerializedName("uomCode")
    var uomCode: String,
    @field:SerializedName("stockUnitCode")
    var stockUnitCode: String,
    @field:SerializedName("stockQty")
    var stockQty: Double,
    @field:SerializedName("stockValue")
    var stockValue: Double,
    @field:SerializedName("valueUnit")
    var valueUnit: String,
    @field:SerializedName("quantityUnit")
    var quantityUnit: String,


    @field:SerializedName("currencyCode")
    var currencyCode: String,
    @field:SerializedName("currencyName")
    var currencyName: String,

    @field:SerializedName("currencySymbol")
    var currencySymbol: String
    )
