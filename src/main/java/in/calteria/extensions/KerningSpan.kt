/*
 * Turns a kerning amount into Paint letter spacing in em units, dividing by the span's font size
 * or by 12 when none is given. The value is applied both when measuring and when drawing, so the
 * layout width matches the rendered text.
 */
package `in`.calteria.extensions

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class KerningSpan(private val kerning: Float, private val fontSize: Double?) :
    MetricAffectingSpan() {
    companion object {
        const val DEFAULT_TEXT_SIZE: Double = 12.0
    }

    /**
     * For example, kerning 1.2 with fontSize 12 gives 0.1 em; kerning 1.2 with no font size also
     * gives 0.1 em.
     */
    private val letterSpacingInEmUnits: Float = calculateLetterSpacingInEmUnits()

    private fun calculateLetterSpacingInEmUnits(): Float {
        // Convert kerning to EM units
        return kerning / (fontSize ?: DEFAULT_TEXT_SIZE).toFloat()
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.letterSpacing = letterSpacingInEmUnits
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.letterSpacing = letterSpacingInEmUnits
    }
}
