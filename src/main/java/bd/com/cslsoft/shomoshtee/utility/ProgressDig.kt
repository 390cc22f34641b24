/*
 * Builds an alert dialog with a spinning indeterminate progress bar beside a black text message,
 * arranged in a centered horizontal row, with its window sized to wrap that content. The method
 * only creates the dialog, so the caller must show it and later dismiss it.
 */
package bd.com.cslsoft.shomoshtee.utility

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

class ProgressDig {
    companion object {

        /*
        * This function is for generating progress dialog while other functions do respective tasks.
        * @param context: Context
        * @param message: Message to show when dialog active i.e. "plz wait"
        * return dialog
        * */
        fun setProgressDialog(context: Context, message: String): AlertDialog {
            // Define layout and Linear Alignment parent
            val linearLayoutPrams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The row and the progress bar are both given this same params object, so changing
                // it affects both.
                gravity = Gravity.CENTER
            }

            val llParent = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(30, 30, 30, 30)
                gravity = Gravity.CENTER
                layoutParams = linearLayoutPrams
            }

            // Define circle bar and layout
            val progressBar = ProgressBar(context).apply {
                isIndeterminate = true
                // The 30-pixel right padding leaves space between the spinner and the text after
                // it.
                setPadding(0, 0, 30, 0)
                layoutParams = linearLayoutPrams
            }

            // Define TV
            val tvParam = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }

            val tvText = TextView(context).apply {
                text = message
                setTextColor(Color.parseColor("#000000"))
                textSize = 20f
                layoutParams = tvParam
            }


            // Combine All viewer
            llParent.addView(progressBar)
            // Children are added in this order, so the spinner sits to the left of the message.
            llParent.addView(tvText)

            // Define builder and return dialog
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(context).apply {
                    // Cancelable, so the user can close it with back before the work finishes.
                    setCancelable(true)
                    setView(llParent)
                }

            val dialog: AlertDialog = builder.create()
            // The window attributes are copied, set to wrap content and written back, so the
            // window shrinks to the row instead of keeping the default dialog width. This step is
            // skipped when there is no window.
            if (dialog.window != null) {
                WindowManager.LayoutParams().also {
                    it.copyFrom(dialog.window?.attributes)
                    it.width = LinearLayout.LayoutParams.WRAP_CONTENT
                    it.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    dialog.window?.attributes = it
                }
            }

            return dialog
        }
    }
}
