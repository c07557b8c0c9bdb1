/*
 * Styles one offer label according to its type. updateOfferLabel sets the spanned title and sizes
 * STAMP and OVERLAY labels. It then applies the per-type background, stroke, alignment, corner
 * radii, padding and text metrics, and last applies any explicit corner radii carried by the
 * label. The padding, radius and text factories supply integer resource ids, which are resolved
 * and converted from dp to pixels here. Positioning, offset and elevation are left to the
 * containing view.
 */
package `in`.calteria.offerlabels.views

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat.getDrawable
import com.calteria.utils.ViewUtils
import com.calteria.utils.applyBackgroundWithCorners
import `in`.calteria.extensions.setBackgroundDrawableColor
import `in`.calteria.extensions.setBackgroundWithRadius
import `in`.calteria.extensions.setBackgroundWithStroke
import `in`.calteria.extensions.spannedText
import `in`.calteria.extensions.toArgb
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.offerlabels.model.OfferLabel
import `in`.calteria.offerlabels.model.OfferLabelPosition
import `in`.calteria.offerlabels.model.OfferLabelType
import `in`.calteria.offerlabels.model.PaddingAttributeFactory
import `in`.calteria.offerlabels.model.PaddingAttributes
import `in`.calteria.offerlabels.model.RadiusAttributeFactory
import `in`.calteria.offerlabels.model.RoundedCornerRadius
import `in`.calteria.offerlabels.model.TextAttributeFactory

class OfferLabelTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatTextView(context, attributeSet) {

    companion object {
        /**
         * Passed to toArgb as the fallback colour for the ribbon background.
         */
        const val DEFAULT_OFFER_LABEL_RIBBON_BG_COLOR = "#5A27CF"
        /**
         * Stamp size in dp, converted to pixels in settOfferLabelViewParams.
         */
        const val DEFAULT_STAMP_HEIGHT = 38
        const val DEFAULT_STAMP_WIDTH = 36
    }

    private val paddingAttributeFactory = PaddingAttributeFactory()
    private val radiusAttributeFactory = RadiusAttributeFactory()
    private val textAttributeFactory = TextAttributeFactory()

    /**
     * Left and right padding always come from the type's resources. Top and bottom use the config
     * value when present, otherwise the resource. For example, a config with top = 6 and bottom =
     * null gives 6 dp on top and the resource value at the bottom. Config values are in dp.
     */
    private fun assignPaddingToView(
        paddingAttributes: PaddingAttributes,
        config: SpacingStruct?
    ) {
        setPadding(
            ViewUtils.dpToPx(context, context.resources.getInteger(paddingAttributes.left)),
            ViewUtils.dpToPx(
                context,
                config?.top ?: context.resources.getInteger(paddingAttributes.top)
            ),
            ViewUtils.dpToPx(context, context.resources.getInteger(paddingAttributes.right)),
            ViewUtils.dpToPx(
                context,
                config?.bottom
                    ?: context.resources.getInteger(paddingAttributes.bottom)
            )
        )
    }

    /**
     * Builds the eight-value radii array as x,y pairs per corner in the order top-left, top-right,
     * bottom-right, bottom-left. Each corner repeats its value, so every corner is circular.
     */
    private fun getCornerRadii(offerRoundedCorner: RoundedCornerRadius): FloatArray {
        return floatArrayOf(
            ViewUtils.dpToPx(context, offerRoundedCorner.topLeft).toFloat(),
            ViewUtils.dpToPx(context, offerRoundedCorner.topLeft).toFloat(),

            ViewUtils.dpToPx(context, offerRoundedCorner.topRight).toFloat(),
            ViewUtils.dpToPx(context, offerRoundedCorner.topRight).toFloat(),

            ViewUtils.dpToPx(context, offerRoundedCorner.bottomRight).toFloat(),
            ViewUtils.dpToPx(context, offerRoundedCorner.bottomRight).toFloat(),

            ViewUtils.dpToPx(context, offerRoundedCorner.bottomLeft).toFloat(),
            ViewUtils.dpToPx(context, offerRoundedCorner.bottomLeft).toFloat()
        )
    }

    private fun setOfferLabelCornerRadii(
        offerLabelPosition: OfferLabelPosition,
        offerLabelType: OfferLabelType
    ) {
        // Radii depend on both type and position, and x and y are separate resources, so corners
        // can be elliptical.
        val radusAttribute =
            radiusAttributeFactory.getRadusAttribute(offerLabelType, offerLabelPosition)
        setBackgroundWithRadius(
            floatArrayOf(
                ViewUtils
                    .dpToPx(context, context.resources.getInteger(radusAttribute.topLeftX))
                    .toFloat(),
                ViewUtils
                    .dpToPx(context, context.resources.getInteger(radusAttribute.topLeftY))
                    .toFloat(),
                ViewUtils
                    .dpToPx(context, context.resources.getInteger(radusAttribute.topRightX))
                    .toFloat(),
                ViewUtils
                    .dpToPx(context, context.resources.getInteger(radusAttribute.topRightY))
                    .toFloat(),
                ViewUtils
                    .dpToPx(context, context.resources.getInteger(radusAttribute.bottomRightX))
                    .toFloat(),
                ViewUtils
                    .dpToPx(context, context.resources.getInteger(radusAttribute.bottomRightY))
                    .toFloat(),
                ViewUtils
                    .dpToPx(context, context.resources.getInteger(radusAttribute.bottomLeftX))
                    .toFloat(),
                ViewUtils
                    .dpToPx(context, context.resources.getInteger(radusAttribute.bottomLeftY))
                    .toFloat()
            )
        )
    }

    private fun setOfferLabelTextAttributes(offerLabelType: OfferLabelType) {
        val textAttribute = textAttributeFactory.getTextAttribute(offerLabelType)

        includeFontPadding = textAttribute.includeFontPaddig
        // The first argument is the extra spacing added and the second is the multiplier.
        setLineSpacing(textAttribute.lineSpacingExtraAdd, textAttribute.lineSpacingExtraMul)
        letterSpacing = textAttribute.letterSpacing
    }

    private fun setOfferLabelViewAttributes(offerLabel: OfferLabel) {
        when (offerLabel.type) {
            OfferLabelType.STAMP,
            OfferLabelType.HEADLIGHT,
            OfferLabelType.TAPE -> {
                // The base rounded drawable is reset before the stroke and radii are applied, so
                // styling from a previous label does not carry over.
                background = getDrawable(context, R.drawable.rect_round_white)
                setBackgroundWithStroke(offerLabel.bgColor, offerLabel.borderColor)
                setTextAlignmentForType(offerLabel.type)
                setOfferLabelCornerRadii(offerLabel.position, offerLabel.type)
                setOfferLabelPadding(offerLabel.type)
                setOfferLabelTextAttributes(offerLabel.type)
            }

            OfferLabelType.RIBBON -> {
                // The ribbon keeps its built-in shape and only its colour is changed.
                background = getDrawable(context, R.drawable.offer_label_ribbon_drawable)
                setBackgroundDrawableColor(
                    offerLabel.bgColor.toArgb(DEFAULT_OFFER_LABEL_RIBBON_BG_COLOR)
                )
                gravity = Gravity.CENTER
            }

            OfferLabelType.OVERLAY -> {
                // An overlay background is applied only when the label has one; its radii come
                // from the label's own rounded-corner values, or null if there are none.
                offerLabel.background?.let {
                    applyBackgroundWithCorners(it, offerLabel.roundedCornerOfferLabel.let { roundedCorner ->
                        roundedCorner?.let {
                            getCornerRadii(it)
                        }
                    }, offerLabel.bgColor)
                }
                // Overlay is the only type that passes the label's padding, so its top and bottom
                // can override the resource defaults.
                setOfferLabelPadding(offerLabel.type, offerLabel.padding)
                setOverlayTextAlignment(offerLabel.position)
            }
        }
    }

    /**
     * Alignment follows the horizontal part of the position: centred, left positions at the text
     * start, right positions at the text end.
     */
    private fun setOverlayTextAlignment(offerLabelPosition: OfferLabelPosition) {
        textAlignment = when (offerLabelPosition) {
            OfferLabelPosition.TOP, OfferLabelPosition.BOTTOM -> View.TEXT_ALIGNMENT_CENTER
            OfferLabelPosition.TOP_LEFT, OfferLabelPosition.BOTTOM_LEFT -> View.TEXT_ALIGNMENT_TEXT_START
            OfferLabelPosition.TOP_RIGHT, OfferLabelPosition.BOTTOM_RIGHT -> View.TEXT_ALIGNMENT_TEXT_END
        }
    }

    /**
     * Runs after the type styling in updateOfferLabel, so explicit label radii replace the
     * type-based radii set by setOfferLabelCornerRadii.
     */
    private fun setRoundedCornerOfferLabel(roundedCornerRadius: RoundedCornerRadius?) {
        roundedCornerRadius?.let {
            setBackgroundWithRadius(getCornerRadii(it))
        }
    }

    private fun setOfferLabelPadding(
        offerLabelType: OfferLabelType,
        config: SpacingStruct? = null
    ) {
        assignPaddingToView(paddingAttributeFactory.getPaddingAttribute(offerLabelType), config)
    }

    private fun setTextAlignmentForType(offerLabelType: OfferLabelType) {
        setTextAlignment(
            when (offerLabelType) {
                OfferLabelType.STAMP, OfferLabelType.HEADLIGHT -> View.TEXT_ALIGNMENT_CENTER
                else -> View.TEXT_ALIGNMENT_TEXT_START
            }
        )
    }

    /**
     * Changes the existing layout params in place, so the view must already have params from its
     * parent. Other types keep whatever size they had.
     */
    private fun settOfferLabelViewParams(offerLabelType: OfferLabelType) {
        when (offerLabelType) {
            OfferLabelType.STAMP -> {
                layoutParams.height = ViewUtils.dpToPx(context, DEFAULT_STAMP_HEIGHT)
                layoutParams.width = ViewUtils.dpToPx(context, DEFAULT_STAMP_WIDTH)
            }

            OfferLabelType.OVERLAY -> {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            else -> {}
        }
    }

    /**
     * OfferLabelView renders a label on the offer cell
     * It has a background and text title.
     * background can be drawable or solid color.
     * stroke can be applied to change the color of border
     * It has types headlight, stamp, ribbon, tape and overlay.
     * Headlight allows to be setup elevation, shadow and radius for each corner of rectangular border
     * Stamp has an inbuilt size.
     * Ribbon uses an inbuilt shape.
     * Same as headlight tape also support corner radius for each position.
     * Overlay padding can be supplied with the label.
     *
     * All the positioning and shadow and offset is managed
     * by OfferContainerView. OfferLabelView managed only its styling.
     * */
    fun updateOfferLabel(offerLabel: OfferLabel) {
        // The title text is converted to styled text using its span data.
        text = offerLabel.title.text.spannedText(offerLabel.title.span, context)
        settOfferLabelViewParams(offerLabel.type)
        invalidate()
        setOfferLabelViewAttributes(offerLabel)
        setRoundedCornerOfferLabel(offerLabel.roundedCornerOfferLabel)
    }
}
