/*
 * Holds one purchase order's details in a Kotlin data class, so equality, hashing and copy are
 * built from every constructor property.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

/**
 * Amounts, dates and statusSequence are kept as strings, not numbers or dates.
 */
data class PurchaseOrderResult(
val poId: String,
val poNo: String,
val supplierName: String,
val supplierCode: String,
val poDate: String,
val status: String,
val poAmount: String,
val projectName: String,
val projectShortName: String,
val purchaseType: String
,val approvedBy: String,
val raisedByEmpName: String,
val approvedDate: String,
val itemMasterGroup: String,
val deliveryDate: String,
val itemGroupNames: String,
val remarks: String,
val isFinalApprover:Boolean,
val currencySymbol: String,
val statusSequence:String,
val isEditable:Boolean
)
