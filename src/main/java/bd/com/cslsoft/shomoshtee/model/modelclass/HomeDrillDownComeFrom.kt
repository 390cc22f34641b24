/*
 * Lists the home drill-down sources, each carrying a fixed display label in value.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

enum class HomeDrillDownComeFrom(val value: String) {
    AssessmentApproval("Assessment Approvals"),
    POApproval("PO Approvals"),
    TransferApproval("Transfer Approvals"),
    PendingIndent("Pending Indents"),
    PendingTransfers("Pending Transfers"),
    /**
     * Unlike the other labels, this one is abbreviated and ends with a period.
     */
    PendingPurchaseReq("Pending Purchase Req."),
    OverduePOReceives("Overdue PO Receives"),
}
