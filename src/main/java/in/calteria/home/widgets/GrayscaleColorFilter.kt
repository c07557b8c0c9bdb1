/*
 * Color filter with saturation set to zero so drawing renders in grayscale; PAINT is a shared
 * anti-aliased Paint already carrying it.
 */
package `in`.calteria.home.widgets

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

class GrayscaleColorFilter : ColorMatrixColorFilter(
    ColorMatrix().run {
        setSaturation(0f)
        this
    }
) {
    companion object {
        val PAINT = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            colorFilter = GrayscaleColorFilter()
        }
    }
}
