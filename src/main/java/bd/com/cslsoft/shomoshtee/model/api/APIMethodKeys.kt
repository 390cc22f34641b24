/*
 * Holds shared string keys for the purchase order, indent and transfer request ids.
 */
package bd.com.cslsoft.shomoshtee.model.api

object APIMethodKeys {
    const val PO_ID = "po_id"
    const val INDENT_NO = "indent_no"
    const val TRANSFER_REQ_ID = "transfer_req_id"
}
