/*
 * A ViewPager whose touch paging can be turned off. While enableSwipe is false, both touch
 * handlers return false, so the pager neither takes drags from its children nor moves between
 * pages. Both constructors turn swiping on.
 */
package bd.com.cslsoft.shomoshtee.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    private var enableSwipe = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        enableSwipe = true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Short-circuit evaluation skips the superclass call when swiping is off, so ViewPager
        // never starts tracking a drag.
        return enableSwipe && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return enableSwipe && super.onTouchEvent(event)
    }

    fun setEnableSwipe(enableSwipe: Boolean) {
        this.enableSwipe = enableSwipe
    }
}
