// Hand-written stand-in for the accessors the Kotlin Android Extensions plugin generated from activity_reports.xml.
package kotlinx.android.synthetic.main.activity_reports

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.R

val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
