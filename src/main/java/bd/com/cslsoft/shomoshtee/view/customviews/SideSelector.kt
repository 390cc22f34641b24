package bd.com.cslsoft.shomoshtee.view.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.SectionIndexer

/**
 * A column of section letters beside a list. Touching or dragging over a letter scrolls listView
 * to the row that its adapter's SectionIndexer gives for that letter's index.
 */
class SideSelector : View {
    companion object {
        val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
    }

    /**
     * Must be set before the first touch; its adapter must implement SectionIndexer.
     */
    lateinit var listView: ListView
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        paint.color = Color.GRAY
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }

    /**
     * Each letter gets an equal share of the height and is drawn centred in it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rowHeight = height / ALPHABET.size.toFloat()
        val baselineOffset = (rowHeight - paint.descent() - paint.ascent()) / 2
        for (i in ALPHABET.indices) {
            canvas.drawText(ALPHABET[i].toString(), width / 2f, i * rowHeight + baselineOffset, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // The letter under the finger; a drag past either end stays on the first or last one.
            val section = (event.y / height * ALPHABET.size).toInt().coerceIn(0, ALPHABET.size - 1)
            val sectionIndexer = listView.adapter as? SectionIndexer
            if (sectionIndexer != null) {
                listView.setSelection(sectionIndexer.getPositionForSection(section))
            }
        }
        return true
    }
}
