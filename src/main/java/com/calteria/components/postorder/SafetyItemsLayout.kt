/*
 * Shows one safety info card: a title and subtitle with styled spans, an optional remote icon, and
 * a rounded background with a radial gradient between two colours from the card. The children are
 * bound once inflation finishes, so updateData must only run after that. Each updateData call
 * builds a new gradient drawable and keeps it. onSizeChanged then resets that drawable's radius
 * from the new width and height, because the size may not be known yet when the data arrives.
 */
package com.calteria.components.postorder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.obvetec.R
import com.calteria.utils.applyTextSize
import app.images.ImageLoadRequest
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import safety.SafetyInfoCards
import app.ui.binding.SafetyItemsBinding
import kotlin.math.sqrt

class SafetyItemsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until onFinishInflate binds the children.
     */
    private var _binding: SafetyItemsBinding? = null
    /**
     * The last gradient that updateData set as the background. It is null before the first call,
     * and until then onSizeChanged changes nothing.
     */
    private var gradientBackground: GradientDrawable? = null
    /**
     * Throws NullPointerException if read before onFinishInflate has run.
     */
    val binding: SafetyItemsBinding get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = SafetyItemsBinding.bind(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gradientBackground?.gradientRadius = gradientRadiusFor(w, h)
    }

    /**
     * The squares are computed in Int and only their sum in Double. Halving truncates, so a width
     * of 5 gives 5 + 2 = 7.
     */
    private fun gradientRadiusFor(w: Int, h: Int): Float =
        sqrt(((w + w / 2) * (w + w / 2)).toDouble() + (h + h / 2) * (h + h / 2)).toFloat()

    fun updateData(safetyInfoCards: SafetyInfoCards) {
        val titleSpan = safetyInfoCards.title().span
        val bodySpan = safetyInfoCards.body().span

        // Both texts are read back from the views below, so the span styling works on whatever
        // these calls left in them.
        binding.tvSafetyItemTitle.showWhenDataIsAvailable(safetyInfoCards.title().text, "2132018057")
        binding.tvSafetyItemSubTitle.showWhenDataIsAvailable(safetyInfoCards.body().text, "2132018134")

        binding.tvSafetyItemTitle.text = binding.tvSafetyItemTitle.text.toString().spannedText(titleSpan)
        // Each span that has start, end and font size resizes its range in turn on the
        // already-styled text. A span missing any of the three is skipped, and the body gets no
        // size pass.
        titleSpan?.forEach { spanType ->
            spanType.startSpan()?.toInt()?.let { startIndex ->
                spanType.endSpan()?.toInt()?.let { endIndex ->
                    spanType.fontSize()?.toDouble()?.let { fontSize ->
                        binding.tvSafetyItemTitle.text =
                            binding.tvSafetyItemTitle.text.applyTextSize(
                                startIndex,
                                endIndex,
                                fontSize
                            )
                    }
                }
            }
        }
        binding.tvSafetyItemSubTitle.text = binding.tvSafetyItemSubTitle.text.toString().spannedText(bodySpan)

        // With a null or blank URL the image view is left untouched.
        if (safetyInfoCards.iconURl().isNotNullAndNotBlank()) {
            ImageLoadRequest.ImageRequestBuilder(
                binding.ivSafetyItem,
                safetyInfoCards.iconURl()
            ).setPlaceholder(R.drawable.placeholder_bg).loadWithState()
        }

        val fromColor = safetyInfoCards.darkColorHex().parseColorSafe("#FF0000")
        val toColor = safetyInfoCards.lightColorHex().parseColorSafe("#26FF0000")
        // In a radial gradient the first colour sits at the centre and the second at the radius.
        // The BL_TR orientation only affects linear gradients.
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(
                fromColor,
                toColor
            )
        )
        gradient.shape = GradientDrawable.RECTANGLE
        gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
        // The coordinates are relative, so x 0 and y 1 put the centre at the bottom-left corner.
        gradient.setGradientCenter(0f, 1f)
        // Uses the laid-out size; onSizeChanged sets it again once the size is known. The radius is the diagonal of a
        // box 1.5 times the view size, halved with integer division. For 200 by 100 it is
        // sqrt(300² + 150²) ≈ 335.4, which is past the far corner (≈ 223.6) as measured from the
        // bottom-left centre.
        gradient.gradientRadius =
            gradientRadiusFor(width, height)
        // 15 pixels, not scaled by density.
        gradient.cornerRadius = 15f
        // Kept so onSizeChanged can update this drawable's radius. Each call replaces the previous
        // one.
        gradientBackground = gradient
        background = gradient
    }
}
