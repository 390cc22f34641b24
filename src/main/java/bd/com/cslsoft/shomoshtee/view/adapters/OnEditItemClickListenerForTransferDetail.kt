/*
 * Edit callback with position, item name and id; separate add callback by position.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

interface OnEditItemClickListenerForTransferDetail {
    fun onClickEditListener(
        position: Int,
        mItemName: String,
        mItemId: String
    )
    fun onClickAddListener(position: Int)
}
