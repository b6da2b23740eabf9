/*
 * Supplies views with a rounded-rectangle outline of one fixed corner radius.
 */
package unnamed

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val cornerRadius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Uses the measured size, so the outline follows the last measure pass.
        outline.setRoundRect(Rect(0, 0, view.measuredWidth, view.measuredHeight), cornerRadius)
    }
}
