/*
 * Single row callback carrying a string identifier named mTransferReqID.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

interface OnClickListener {
    fun onItemClickListener(mTransferReqID : String)
}
