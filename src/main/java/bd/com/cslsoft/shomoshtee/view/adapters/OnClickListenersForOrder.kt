/*
 * Single row callback carrying a string identifier named mPoId.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

interface OnClickListenersForOrder {
    fun onItemClickListenerForOrder(mPoId: String)
}
