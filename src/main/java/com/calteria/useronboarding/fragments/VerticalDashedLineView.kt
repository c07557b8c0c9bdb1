/*
 * Draws one dashed vertical line down the centre of the view, with a stroke as wide as the view,
 * and exposes the paint's path effect so callers can swap the dash pattern.
 */
package com.calteria.useronboarding.fragments

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.util.AttributeSet
import android.view.View

class VerticalDashedLineView : View {
    /**
     * Only the attribute-set constructor exists, so the view is meant to be inflated from layout
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val paint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(30, 23, 30, 48)
            style = Paint.Style.STROKE
            // Dashes are 100 px with 40 px gaps, offset by a phase of -20; round caps extend each
            // dash by half the stroke width, so wide views narrow the visible gaps.
            pathEffect = DashPathEffect(floatArrayOf(100f, 40f), -20f)
            strokeCap = Paint.Cap.ROUND
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Set stroke width based on the view's width
        paint.strokeWidth = width.toFloat()

        // Draw the vertical line in the middle of the canvas
        canvas.drawLine(
            /* startX = */ width / 2f,
            /* startY = */ 0f,
            /* stopX = */ width / 2f,
            /* stopY = */ height.toFloat(),
            /* paint = */ paint,
        )
    }

    var pathEffect: PathEffect
        get() = paint.pathEffect
        set(value) {
            // This does not call invalidate, so a new pattern appears only on the next redraw.
            paint.pathEffect = value
        }
}
