/*
 * Backs a list of strings and answers section queries for a side index, with one section per
 * SideSelector.ALPHABET entry. Sections map to positions by proportion, not by item content.
 */
package bd.com.cslsoft.shomoshtee.view.adapters

import android.content.ContentValues.TAG
import android.content.Context
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.SectionIndexer

import bd.com.cslsoft.shomoshtee.view.customviews.SideSelector

class SideSliderAdapter (context: Context, textViewResourceId: Int, objects: List<String?>?)
    : ArrayAdapter<String?>(context, textViewResourceId, objects!!), SectionIndexer {
    private var onClickListenerItem : OnClickListener? = null
    fun setListener(listener: OnClickListener) {
        onClickListenerItem = listener
    }

    interface OnClickListener {
        fun onSelectSideSelectorItem(position: Int)
    }

    override fun getSections(): Array<String> {
        Log.d(TAG," getSections ")
        val labels = arrayOfNulls<String>(SideSelector.ALPHABET.size)
        for (i in labels.indices) {
            labels[i] = SideSelector.ALPHABET[i].toString()
            Log.d(TAG," getSection " + labels[i])
        }
        // Every slot is filled in the loop above, so the cast array holds no nulls.
        return labels as Array<String>
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        Log.d(TAG,"getPositionForSection " + sectionIndex)
        // Spreads sections evenly over the items: with 50 items and 10 labels, section 3 gives 50
        // × 0.3 = 15. The sections are rebuilt on every call.
        return (count * (sectionIndex / sections.size.toFloat())).toInt()
    }

    override fun getSectionForPosition(position: Int): Int {
        Log.d(TAG,"getSectionForPosition " + position)
        return 0
    }

}
