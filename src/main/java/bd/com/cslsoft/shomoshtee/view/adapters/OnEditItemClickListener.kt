/*
 * Row callbacks by position: one for a plain click, one for edit.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

interface OnEditItemClickListener {
    fun onItemClickListener(position:Int)
    fun onClickEdit(position: Int)
}
