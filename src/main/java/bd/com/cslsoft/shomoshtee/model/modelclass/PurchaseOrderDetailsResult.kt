/*
 * Holds one purchase order's header details and its item lines in a mutable data class.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

/**
 * Amounts and dates such as poAmount and poDate are strings, so any arithmetic or date comparison
 * must parse them first.
 */
data class PurchaseOrderDetailsResult(
    var poId: String,
    var poNo: String,
    var raisedByEmpName: String,
    var supplierName: String,
    var supplierCode: String,
    var poDate: String,
    var status: String,
    var poAmount: String,
    var projectShortName: String,
    var projectName: String,
    var purchaseType: String,
    var approvedBy: String,
    var approvedDate: String,
    var itemMasterGroup: String,
    var deliveryDate: String,
    var itemGroupNames: String,
    var remarks: String,
    var isEditable: Boolean,
    var currencySymbol: String,
    var poItemInfo: List<PoItemInfo>,
)
