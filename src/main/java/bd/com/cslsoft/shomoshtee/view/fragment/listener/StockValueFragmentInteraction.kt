/*
 * Two-way contract for a stock-value screen: the activity takes refresh requests, back-press
 * counts, and title and navigation icon changes, while the fragment takes back-press and
 * keyboard-hide calls.
 */
package bd.com.cslsoft.shomoshtee.view.fragment.listener

interface StockValueFragmentInteraction {

    interface ForActivity {
        fun onChangeBackPressCounter(count: Int)
        fun onRefreshStockValue()
        fun onRefreshStockQtyByItemOrItemGroupId(isItItemGroup: Boolean, fieldId: String)
        fun onChangeTitleBarText(text: String?)
        fun onChangeNavBarIcon(iconId: Int)
    }

    interface ForFragment {
        fun onBackPress()
        fun onHideSoftKeyboard()
    }
}
