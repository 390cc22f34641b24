// Stands in for the swipe row library com.chauthai.swipereveallayout (own code, only what this
// app uses).
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs
import kotlin.math.max

/**
 * A row of two children: first the views behind, kept at the right edge, then the front view. A
 * horizontal drag slides the front view to the left over the width of the views behind; on release
 * it settles open when past half of that width, else closed.
 */
class SwipeRevealLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startShift = 0f
    private var dragging = false
    private val behind: View get() = getChildAt(0)
    private val front: View get() = getChildAt(1)

    /** True while the front view stands aside or is settling there. */
    var isOpened = false
        private set
    internal var onOpenChange: ((Boolean) -> Unit)? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var w = 0
        var h = 0
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            measureChild(c, widthMeasureSpec, heightMeasureSpec)
            w = max(w, c.measuredWidth)
            h = max(h, c.measuredHeight)
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
        // Children that match the parent's height take the row's final height.
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            if (c.layoutParams.height == LayoutParams.MATCH_PARENT) c.measure(
                MeasureSpec.makeMeasureSpec(c.measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        behind.layout(r - l - behind.measuredWidth, 0, r - l, behind.measuredHeight)
        front.layout(0, 0, front.measuredWidth, front.measuredHeight)
        if (!dragging) front.translationX = if (isOpened) -behind.width.toFloat() else 0f
    }

    fun open(animation: Boolean) = settle(true, animation)

    fun close(animation: Boolean) = settle(false, animation)

    private fun settle(open: Boolean, animation: Boolean) {
        val changed = open != isOpened
        isOpened = open
        val to = if (open) -behind.width.toFloat() else 0f
        front.animate().cancel()
        if (animation) front.animate().translationX(to) else front.translationX = to
        if (changed) onOpenChange?.invoke(open)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = drag(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        drag(event)
        return true
    }

    /** Follows a horizontal drag; true once it has started, so the children get no more of it. */
    private fun drag(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                startShift = front.translationX
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (!dragging && abs(dx) > slop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    front.animate().cancel()
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) front.translationX = (startShift + dx).coerceIn(-behind.width.toFloat(), 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                settle(front.translationX < -behind.width / 2f, true)
            }
        }
        return dragging
    }
}

/**
 * Keeps the open or closed state of the rows of a list by id, so a recycled row shows the state
 * of the id it is bound to.
 */
class ViewBinderHelper {
    private val layouts = HashMap<String?, SwipeRevealLayout>()
    private val opened = HashSet<String?>()
    private var openOnlyOne = false

    /** With true, opening a row closes all others. */
    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun bind(layout: SwipeRevealLayout, id: String?) {
        layouts.values.remove(layout)
        layouts[id] = layout
        layout.onOpenChange = null
        if (id in opened) layout.open(false) else layout.close(false)
        layout.onOpenChange = { open ->
            if (open) {
                if (openOnlyOne) {
                    opened.clear()
                    for ((other, row) in layouts) if (other != id) row.close(true)
                }
                opened.add(id)
            } else opened.remove(id)
        }
    }

    fun closeLayout(id: String?) {
        opened.remove(id)
        layouts[id]?.close(true)
    }
}
