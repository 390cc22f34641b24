/*
 * Describes one submenu entry: its name, order number, own id and parent menu id.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class SubmenuItem(
    val subMenuName: String,
    val subMenuSeq: Int,
    val subMenuId: Int,
    val menuId: Int
)
