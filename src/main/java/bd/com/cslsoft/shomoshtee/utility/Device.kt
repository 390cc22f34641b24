package bd.com.cslsoft.shomoshtee.utility

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class Device {
    companion object {

        /*
        * Hides the soft keyboard opened for view.
        * @param context: Context
        * @param view: the view that holds the keyboard
        * */
        fun hideSoftKeyboard(context: Context, view: View) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
