// Hand-written stand-in for the accessors the Kotlin Android Extensions plugin generated from dialog_add_transfer.xml.
package kotlinx.android.synthetic.main.dialog_add_transfer

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import bd.com.cslsoft.shomoshtee.R

/**
 * These lookups go through the dialog's findViewById, which finds them only once the dialog has
 * set its content view. ll_stockQty and tvTransferQty are typed EditText, so the layout must hold
 * EditTexts under those ids.
 */
val Dialog.cancelButton: Button get() = findViewById(R.id.cancelButton)
val Dialog.doneButton: Button get() = findViewById(R.id.doneButton)
val Dialog.et_transferFrom: EditText get() = findViewById(R.id.et_transferFrom)
val Dialog.et_transferItem: EditText get() = findViewById(R.id.et_transferItem)
val Dialog.ll_stockQty: EditText get() = findViewById(R.id.ll_stockQty)
val Dialog.ll_transferFrom: LinearLayout get() = findViewById(R.id.ll_transferFrom)
val Dialog.tvTransferQty: EditText get() = findViewById(R.id.tvTransferQty)
