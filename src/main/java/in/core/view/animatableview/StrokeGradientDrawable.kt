/*
 * Wraps a GradientDrawable, passing fill, corner and stroke changes through to it and caching fill
 * and stroke so the getters can read them back; @Keep stops code shrinking from stripping or
 * renaming these accessors.
 */
package `in`.core.view.animatableview

import android.graphics.drawable.GradientDrawable
import androidx.annotation.Keep

class StrokeGradientDrawable(val gradientDrawable: GradientDrawable) {

    /**
     * Cached because setStroke takes width and color together, so setting one re-applies the
     * cached other: setStrokeWidth(4) before any stroke color strokes with color 0.
     */
    private var strokeWidth = 0
    private var strokeColor = 0
    private var cornerRadius = 0f
    private var color = 0

    @Keep
    fun setColor(color: Int) {
        this.color = color
        gradientDrawable.setColor(color)
    }

    @Keep
    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        gradientDrawable.cornerRadius = cornerRadius
    }

    @Keep
    fun setStrokeColor(color: Int) {
        strokeColor = color
        gradientDrawable.setStroke(strokeWidth, color)
    }

    @Keep
    fun setStrokeWidth(width: Int) {
        strokeWidth = width
        gradientDrawable.setStroke(width, strokeColor)
    }

    @Keep
    fun setCornerRadii(radii: FloatArray) {
        cornerRadius = cornerRadius
        gradientDrawable.cornerRadii = radii
    }

    @Keep
    fun getColor(): Int = color

    @Keep
    fun getStrokeColor(): Int = strokeColor

    @Keep
    fun getStrokeWidth(): Int = strokeWidth
}
