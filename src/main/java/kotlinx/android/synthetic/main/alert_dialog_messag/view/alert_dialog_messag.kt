// Hand-written stand-in for the accessors the Kotlin Android Extensions plugin generated from alert_dialog_messag.xml.
package kotlinx.android.synthetic.main.alert_dialog_messag.view

import android.view.View
import android.widget.Button
import bd.com.cslsoft.shomoshtee.R

val View.noButton: Button get() = findViewById(R.id.noButton)
val View.yesButton: Button get() = findViewById(R.id.yesButton)
