// Hand-written stand-in for the accessors the Kotlin Android Extensions plugin generated from dialog_add_transfer_request.xml.
package kotlinx.android.synthetic.main.dialog_add_transfer_request

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import bd.com.cslsoft.shomoshtee.R

/**
 * The Dialog receiver sends these lookups through the dialog's window, so they return the views
 * only after the dialog's content is set, normally when it is first shown.
 */
val Dialog.cancel_Button: Button get() = findViewById(R.id.cancel_Button)
val Dialog.edtStockQty: EditText get() = findViewById(R.id.edtStockQty)
val Dialog.edtUomName: EditText get() = findViewById(R.id.edtUomName)
val Dialog.ll_toLocationDropDown: LinearLayout get() = findViewById(R.id.ll_toLocationDropDown)
val Dialog.transfer_doneButton: Button get() = findViewById(R.id.transfer_doneButton)
/**
 * txtItemId, txtToLocation, txt_availableForTransfer and txt_transterQty are all typed EditText,
 * so each read casts to EditText.
 */
val Dialog.txtItemId: EditText get() = findViewById(R.id.txtItemId)
val Dialog.txtToLocation: EditText get() = findViewById(R.id.txtToLocation)
val Dialog.txt_availableForTransfer: EditText get() = findViewById(R.id.txt_availableForTransfer)
val Dialog.txt_transterQty: EditText get() = findViewById(R.id.txt_transterQty)
