/*
 * Holds a pending-documents summary parsed from JSON by Gson: counts of pending approvals,
 * indents, transfer requests, purchase requisitions and overdue PO receives, with waiting-day and
 * item values. Several JSON keys are plural while the properties are singular, so the
 * SerializedName values must match the payload exactly.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * Every value is kept as a String with an empty default, so counts must be parsed before any
 * arithmetic.
 */
data class PendingDocumentsSummaryResult(
    @SerializedName("noOfPendingAssessmentApprovals")
    var noOfPendingAssessmentApproval: String = "",

    @SerializedName("noOfPendingPOApprovals")
    var noOfPendingPOApproval: String = "",

    @SerializedName("noOfPendingTransferApprovals")
    var noOfPendingTransferApproval: String = "",

    @SerializedName("noOfPendingIndents")
    var noOfPendingIndents: String = "",

    @SerializedName("pendingIndentsWaitingDay")
    var pendingIndentsWaitingDay: String = "",

    @SerializedName("noOfPendingTransferRequests")
    var noOfPendingTransferRequest: String = "",

    @SerializedName("pendingTransfersRequestWaitingDay")
    var pendingTransfersRequestWaitingDay: String = "",

    @SerializedName("noOfPendingPurchaseRequisitions")
    var noOfPendingPurchaseRequisitions: String = "",

    @SerializedName("pendingPurchaseRequisitionsWaitingDay")
    var pendingPurchaseRequisitionsWaitingDay: String = "",

    @SerializedName("noOfOverduePOReceives")
    var noOfOverduePOReceives: String = "",

    @SerializedName("overduePOReceivesItem")
    var overduePOReceivesItem: String = ""
)
