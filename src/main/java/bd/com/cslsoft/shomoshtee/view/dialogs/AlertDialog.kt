/*
 * Shows a bottom-sheet confirmation with an optional title, a message and up to two buttons, and
 * reports which button was pressed. getInstance puts the texts in the fragment arguments, and
 * onCreate reads them back into fields. setupDialog then inflates the layout, fills it in and
 * hides any part whose text is null or empty. The click listener is kept in the companion object
 * rather than in the arguments. Every instance therefore shares the listener from the latest
 * getInstance call.
 */
package bd.com.cslsoft.shomoshtee.view.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import bd.com.cslsoft.shomoshtee.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.alert_dialog_messag.view.*

class AlertDialog : BottomSheetDialogFragment() {


    private var mDialogTitle: String? = null
    private var mDialogMessage: String? = null
    private var mDialogNoButton: String? = null
    private var mDialogYesButton: String? = null

    private var tvTitle: TextView? = null
    private var tvMessage: TextView? = null
    private var btnNo: Button? = null
    private var btnYes: Button? = null

    interface OnClickActionListener {
        fun onClickPositiveButton()
        fun onClickNegativeButton()
    }

    companion object {


        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        private const val ARG_NO_BUTTON = "no_button"
        private const val ARG_YES_BUTTON = "yes_button"

        /**
         * This single static slot is overwritten by each getInstance call and is not part of the
         * saved arguments.
         */
        private var mActionListener: OnClickActionListener? = null

        /**
         * The positive text labels the yes button and the negative text labels the no button, even
         * though they are passed in the opposite order from how they are stored.
         */
        fun getInstance(
            positiveButtonText: String?,
            negativeButtonText: String?, title: String?, message: String?, actionListener: OnClickActionListener?
        ): AlertDialog {
            val args = Bundle()

            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putString(ARG_NO_BUTTON, negativeButtonText)
            args.putString(ARG_YES_BUTTON, positiveButtonText)

            this.mActionListener = actionListener

            val fragment =
                AlertDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This requires the fragment to have been built by getInstance, because without arguments
        // the !! throws.
        arguments!!.run {

            mDialogTitle = getString(ARG_TITLE)
            mDialogMessage = getString(ARG_MESSAGE)
            mDialogNoButton = getString(ARG_NO_BUTTON)
            mDialogYesButton = getString(ARG_YES_BUTTON)
        }
    }




    // This runs after onCreate has filled the fields.
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view = View.inflate(context, R.layout.alert_dialog_messag, null)
        dialog.setContentView(view)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        view.noButton.setOnClickListener {
            // Each button dismisses the sheet first and then tells the listener; with no listener
            // set, a press only closes the sheet.
            this@AlertDialog.dialog!!.dismiss()
            mActionListener?.onClickNegativeButton()
        }

        view.yesButton.setOnClickListener {
            this@AlertDialog.dialog!!.dismiss()

            mActionListener?.onClickPositiveButton()
        }
        tvTitle = view.findViewById(R.id.tvTitle)
        tvMessage = view.findViewById(R.id.tvMessage)
        btnNo = view.findViewById(R.id.noButton)
        btnYes = view.findViewById(R.id.yesButton)

        if (!mDialogTitle.isNullOrEmpty()) {
            tvTitle?.visibility = View.VISIBLE
            tvTitle?.text = "$mDialogTitle"
        } else {
            tvTitle?.visibility = View.GONE
        }

        // The message has no empty check, so a null message appears as the text null through the
        // template.
        tvMessage?.text = "$mDialogMessage"

        // An empty or null label hides that button, so passing only a yes label gives a
        // single-button sheet.
        if (!mDialogNoButton.isNullOrEmpty()) {
            btnNo?.text = "$mDialogNoButton"
            btnNo?.visibility = View.VISIBLE
        } else {
            btnNo?.visibility = View.GONE
        }


        if (!mDialogYesButton.isNullOrEmpty()) {
            btnYes?.text = "$mDialogYesButton"
            btnYes?.visibility = View.VISIBLE
        } else {
            btnYes?.visibility = View.GONE
        }


    }


}
