/*
 * Row callbacks by position for click and edit, plus delete with a flag.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

interface OnEditItemDetailClickListener {
    fun mOnItemClickListener(position: Int)
    fun onClickEdit(position: Int)
    fun onClickDelete(position:Int, isDeleted : Boolean)

}
