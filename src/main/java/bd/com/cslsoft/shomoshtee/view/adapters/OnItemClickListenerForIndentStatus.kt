/*
 * Reports a status name and whether it is now checked.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

interface OnItemClickListenerForIndentStatus {
    fun onItemClickListener(isCheckd : Boolean, statusName: String)
}
