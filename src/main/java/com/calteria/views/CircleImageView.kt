/*
 * Draws an ImageView's content clipped to a circle centred in the padded area. onDraw first fills
 * a disc if a fill colour is set, then clips the canvas to the image radius while the normal image
 * drawing runs, then strokes the border on top. The four properties are read only in onDraw, so
 * each setter just invalidates. The XML values in init go through those same setters.
 */
package com.calteria.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calteria.user.R

/**
 * ImageView that shows its image inside a circle, with an optional fill behind it and an optional
 * border. XML attributes: border_color, circuler_border_width, border_overlay (draw the border over
 * the image instead of around it) and fill_color.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val clipPath = Path()

    var borderColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    var borderWidth: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var borderOverlay: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var fillColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }

    init {
        if (attrs != null) {
            // obtainStyledAttributes needs the attribute ids in ascending order.
            val ids = intArrayOf(R.attr.border_color, R.attr.border_overlay, R.attr.circuler_border_width, R.attr.fill_color)
            val sorted = ids.sortedArray()
            val values = context.obtainStyledAttributes(attrs, sorted, defStyleAttr, 0)
            try {
                // Each index is looked up in the sorted array, so every value is read from the
                // slot its id landed in after sorting.
                borderColor = values.getColor(sorted.indexOf(R.attr.border_color), Color.BLACK)
                borderOverlay = values.getBoolean(sorted.indexOf(R.attr.border_overlay), false)
                borderWidth = values.getDimensionPixelSize(sorted.indexOf(R.attr.circuler_border_width), 0)
                fillColor = values.getColor(sorted.indexOf(R.attr.fill_color), Color.TRANSPARENT)
            } finally {
                values.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // When padding leaves no room, nothing is drawn at all, not even the image.
        if (contentWidth <= 0 || contentHeight <= 0) return
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f
        // The circle fits the shorter side; e.g. 100 by 60 content with no padding gives centre
        // (50, 30) and outer radius 30.
        val outerRadius = minOf(contentWidth, contentHeight) / 2f
        // Without overlay the image sits inside the border ring.
        val imageRadius = if (borderOverlay) outerRadius else outerRadius - borderWidth

        // The disc uses the image radius, so with a border and no overlay the fill stays inside
        // the ring.
        if (fillColor != Color.TRANSPARENT) {
            fillPaint.color = fillColor
            canvas.drawCircle(cx, cy, imageRadius, fillPaint)
        }

        clipPath.reset()
        clipPath.addCircle(cx, cy, imageRadius, Path.Direction.CW)
        // Save and restore bracket the clip so that only super.onDraw is limited to the circle,
        // and the border below is not clipped.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)

        if (borderWidth > 0) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth.toFloat()
            // A stroke is centred on its path, so the circle is pulled in by half the width to
            // keep the ring inside the content; e.g. outer radius 30 and width 4 give a circle of
            // radius 28 whose ring covers 26 to 30.
            canvas.drawCircle(cx, cy, outerRadius - borderWidth / 2f, borderPaint)
        }
    }
}
