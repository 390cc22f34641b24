package bd.com.cslsoft.shomoshtee.model.modelclass

/**
 * One drawer entry. submenuList is shown as child rows only when hasSubMenu is set.
 */
data class MenuItem(
    val submenuList: List<SubmenuItem>,
    val menuSeq: Int,
    val hasSubMenu: Boolean,
    val menuId: Int,
    val menuIcon: String,
    val menuName: String
)
