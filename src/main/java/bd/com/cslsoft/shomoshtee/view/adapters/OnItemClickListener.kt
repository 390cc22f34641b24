/*
 * Single row callback carrying a string identifier named mIndentNo.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

interface OnItemClickListener {
    fun onItemClickListener(mIndentNo: String)
}
