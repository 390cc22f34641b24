/*
 * Same callbacks as OnEditItemClickListenerForTransferDetail: edit with name and id, add by
 * position.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

interface OnEditItemClickListenerForTransferDetails {
    fun onClickEditListener(
        position: Int,
        mItemName: String,
        mItemId: String
    )
    fun onClickAddListener(position: Int)
}
