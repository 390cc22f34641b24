/*
 * Single callback giving the position of a row whose edit action fired.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

interface OnEditItemClickListenerForPoDetails {
    fun onClickPoDetailsEdit(position: Int)
}
