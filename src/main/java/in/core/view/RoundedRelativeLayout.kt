/*
 * A RelativeLayout whose background and children are clipped to a rounded-corner path.
 * onSizeChanged rebuilds the path for the new bounds, and draw and dispatchDraw each clip to it
 * between a save and a restore.
 */
package `in`.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.calteria.utils.CalteriaUtils

class RoundedRelativeLayout(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    private lateinit var rectF: RectF
    private val path = Path()
    /**
     * A new value is used only when the path is next rebuilt, which happens only on a size change.
     */
    var cornerRadius = CalteriaUtils.dpToPx(12, context)

    private fun updateRoundRect() {
        path.reset()
        val cornerRadii: FloatArray = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            0f,
            0f,
            0f,
            0f
        )
        // The radii array rounds only the top-left and top-right corners, since the last four
        // pairs are the bottom corners.
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
        // Both shapes wind clockwise, so the clip covers their union; the first shape's square
        // bottom corners fill the bottom of this rounded one, leaving only the top corners
        // rounded.
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        path.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val checkpoint = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(checkpoint)
    }

    override fun draw(canvas: Canvas) {
        val checkpoint = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(checkpoint)
    }

    /**
     * This is the only place the path is built.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        updateRoundRect()
    }

}
