/*
 * Covers everything under it with translucent black and leaves an oval hole over the anchor view,
 * so the anchor stays visible. The dimmed frame is drawn once into a bitmap of this view's
 * measured size, and dispatchDraw only copies that bitmap to the canvas. The bitmap is rebuilt
 * while the flag is still set or after the bitmap has been recycled.
 */
package `in`.calteria.homepage.fabcategory

import com.calteria.user.R
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View

@SuppressLint("ViewConstructor")
class FABOverlayView(private val mAnchorView: View) : View(mAnchorView.context) {

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.BLACK
    // 150 out of 255, about 59% opacity.
    alpha = OVERLAY_ALPHA
  }

  /**
   * Stays true until the first bitmap is built.
   */
  private var invalidated: Boolean = true
  private var bitmap: Bitmap? = null

  private fun calculateRectInWindow(view: View): RectF {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    return RectF(
      location[0].toFloat(), location[1].toFloat(),
      (location[0] + view.measuredWidth).toFloat(),
      (location[1] + view.measuredHeight).toFloat()
    )
  }

  private fun createWindowFrame() {
    // Before measurement both sizes are 0, so no bitmap is built, nothing is drawn, and the next
    // draw pass tries again.
    if (measuredWidth > 0 && measuredHeight > 0) {
      bitmap?.apply { if (!isRecycled) recycle() }
      val width = measuredWidth
      val height = measuredHeight
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap!!)
      canvas.drawRect(RectF(0f, 0f, this.width.toFloat(), this.height.toFloat()), paint)
      // Clear an oval over the anchor so it shows through the dimmed overlay
      paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
      canvas.drawOval(getAnchorLocation(), paint)
      invalidated = false
    }
  }

  /**
   * The top is the anchor's window y minus this view's window y. The right edge sits spacing_16
   * inside this view's right edge, and the width is the anchor's measured width. For example, with
   * this view at window (0,0) and 1080 px wide, spacing_16 of 48 px, and a 168 px anchor at y
   * 1700, the result is (864, 1700, 1032, 1868).
   */
  private fun getAnchorLocation(): RectF {
    val anchorRect = calculateRectInWindow(mAnchorView)
    val viewRec = calculateRectInWindow(this)
    val top = anchorRect.top - viewRec.top
    val right = viewRec.right - mAnchorView.context.resources.getDimension(R.dimen.spacing_16)
    val left = right - mAnchorView.measuredWidth
    val bottom = mAnchorView.measuredHeight + top
    return RectF(left, top, right, bottom)
  }

  public override fun dispatchDraw(canvas: Canvas) {
    if (invalidated || (bitmap?.isRecycled == true)) {
      createWindowFrame()
    }
    if (bitmap?.isRecycled == false) {
      // No paint is passed, so the dim comes from the bitmap's own alpha.
      canvas.drawBitmap(bitmap!!, 0f, 0f, null)
    }
  }

  companion object {
    const val OVERLAY_ALPHA = 150
  }
}
