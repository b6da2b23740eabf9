/*
 * Keeps a rounded-rectangle path sized by setSize and clips canvas drawing to it. Both setSize and
 * cornerRadius changes rebuild the path. Until setSize runs, the bounds are zero-sized and nothing
 * drawn through the clip shows.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

class RoundedClip(cornerRadius: Float) {
    var cornerRadius: Float = cornerRadius
        set(c) {
            field = c
            updatePath()
        }

    private val path = Path()
    private var bounds = RectF(0f, 0f, 0f, 0f)

    // Runs drawFunction with the canvas clipped to the rounded path.
    fun drawClipped(canvas: android.graphics.Canvas, drawFunction: (Canvas) -> Unit) {
        // save returns the prior stack depth, so restoreToCount removes the clip even if
        // drawFunction leaves extra saves unbalanced.
        val count = canvas.save()
        canvas.clipPath(path)
        drawFunction(canvas)
        canvas.restoreToCount(count)
    }

    fun setSize(width: Int, height: Int) {
        bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        updatePath()
    }

    private fun updatePath() {
        path.reset()
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        path.close()
    }
}
