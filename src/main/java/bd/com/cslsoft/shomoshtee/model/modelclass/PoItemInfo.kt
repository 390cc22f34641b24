/*
 * Holds one purchase-order line item: ordered quantity and rate, previous purchase details,
 * received status, amount, unit of measure, currency and remarks.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

/**
 * All nineteen properties are mutable and have no defaults, so each must be supplied at
 * construction; the data class bases equality and copy on all of them.
 */
data class PoItemInfo (
        var poId:          String,
        var itemGroupName: String,
        var itemGroupId:   String,
        var itemId:        String,
        var itemName:      String,
        var itemQty:       Double,
        var itemRate:      Double,
        var prevItemQty:   Double,
        var prevItemRate:  Double,
        var prevSupplierName: String,
        var prevPurchaseDate: String,

        var receivedStatus: String,

        var amount:           Double,
        var uomId:            String,
        var uomName:          String,
        var currencyName:     String,
        var currencyCode:     String,
        var currencySymbol:   String,
        var remarks:          String
        )
