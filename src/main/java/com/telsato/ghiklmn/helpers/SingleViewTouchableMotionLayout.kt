package com.telsato.ghiklmn.helpers

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.telsato.ghiklmn.R

/**
 * The player screen's root. It moves only for a gesture that starts on one view, the player's
 * container (container_view); gestures that start anywhere else are left to the children.
 */
class SingleViewTouchableMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MotionLayout(context, attrs) {

    private val touchRect = Rect()
    private var touchStarted = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val view = findViewById<View>(R.id.container_view)
            view?.getHitRect(touchRect)
            touchStarted = view != null && touchRect.contains(event.x.toInt(), event.y.toInt())
        }
        val handled = touchStarted && super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            touchStarted = false
        }
        return handled
    }
}
