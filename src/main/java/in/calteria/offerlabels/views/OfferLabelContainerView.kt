/*
 * Renders an offer card made of a product image, loaded from a URL or replaced by a placeholder,
 * with an optional offer label laid over it. The public entry point is updateOfferContainer. It
 * styles and loads the image first. It then either shows and configures the label (content,
 * elevation, constraints against the card, margins) or hides it, and finally requests a layout.
 * The container's background and the image's background are switched together: to the placeholder
 * colour when the URL is empty or the load fails, and to white when the load succeeds.
 */
package `in`.calteria.offerlabels.views

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import com.calteria.utils.ViewUtils
import com.calteria.utils.applyMarginForPosition
import com.calteria.utils.applyOfferLabelConstraints
import com.calteria.utils.applyTopMargins
import com.calteria.utils.applyBackground
import com.calteria.utils.applyMargin
import com.calteria.utils.applyPadding
import com.calteria.user.databinding.OfferCardBinding
import app.images.ImageLoadRequest
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.setHeight
import `in`.calteria.extensions.setRoundedOutlineBounds
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.setWidth
import `in`.calteria.offerlabels.model.OfferContainerUIModel
import `in`.calteria.offerlabels.model.OfferLabel
import `in`.calteria.offerlabels.model.OfferLabelType

class OfferLabelContainerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated with this view as the parent, so the card layout becomes this container's content;
     * binding() hands the same instance to callers.
     */
    private val binding: OfferCardBinding =
        OfferCardBinding.inflate(LayoutInflater.from(context), this)

    private fun buildImageViewAndLoadImage(
        binding: OfferCardBinding,
        offerContainerUIModel: OfferContainerUIModel,
        pageName: String?
    ) {
        // Aspect-ratio sizing is enabled only when the model supplies a ratio; with a null ratio
        // the view is told not to enforce one.
        val isAspectRatioSet = offerContainerUIModel.aspectRatio?.isNotNull() == true
        binding.ivProductImage.aspectRatioEnabled = isAspectRatioSet
        if (isAspectRatioSet) {
            binding.ivProductImage.aspectRatio = offerContainerUIModel.aspectRatio ?: 1.0f
        }
        binding.ivProductImage.scaleType = offerContainerUIModel.scaleType
        offerContainerUIModel.imageStyling?.let {
            it.padding?.let { spacingStruct ->
                binding.ivProductImage.applyPadding(spacingStruct)
            }
            it.margin?.let { spacingStruct ->
                binding.ivProductImage.applyMargin(spacingStruct)
            }
            // The corner value is treated as dp and any fractional part is truncated before
            // converting to pixels, so 4.7 becomes 4 dp.
            it.roundedCorners?.let { corner ->
                binding.ivProductImage.setRoundedOutlineBounds(
                    ViewUtils.dpToPx(context, corner.toFloat().toInt()).toFloat()
                )
                // Without clipping to the outline, the rounded outline would not cut the drawn
                // image, and the corners would stay square.
                binding.ivProductImage.setClipToOutline(true)
            }
            it.background?.let { background ->
                binding.ivProductImage.applyBackground(background)
            }
        }
        // Height and width are applied as given here, without the dp-to-pixel conversion used for
        // the load request below.
        offerContainerUIModel.imageHeight?.let {
            binding.ivProductImage.setHeight(it.toInt())
        }
        offerContainerUIModel.imageWidth?.let {
            binding.ivProductImage.setWidth(it.toInt())
        }
        // With no URL, no load is started: the placeholder resource is shown if the model has one,
        // otherwise the image is cleared, and in both cases the placeholder background is used.
        if (isNullOrEmpty(offerContainerUIModel.imageUrl)) {
            if (offerContainerUIModel.placeHolderImage.isNotNull()) {
                binding.ivProductImage.setImageDrawable(
                    offerContainerUIModel.placeHolderImage?.let {
                        getDrawable(context, it)
                    }
                )
                switchToPlaceHolderBackground()
            } else {
                binding.ivProductImage.setImageDrawable(null)
                switchToPlaceHolderBackground()
            }
            return
        }
        // Request size is the model's dp size converted to pixels, with 0 when missing. The
        // placeholder is the model's resource, or else the placeholder colour value.
        ImageLoadRequest.ImageRequestBuilder(
            binding.ivProductImage,
            offerContainerUIModel.imageUrl
        ).setCustomHeightWidth(
            ViewUtils.dpToPx(context, offerContainerUIModel.imageHeight?.toInt() ?: 0),
            ViewUtils.dpToPx(context, offerContainerUIModel.imageWidth?.toInt() ?: 0)
        ).setPlaceholder(
            offerContainerUIModel.placeHolderImage ?: getColor(
                context,
                R.color.placeholderImageColor
            )
        ).setGreyOut(offerContainerUIModel.grayOutImage)
            .setErrorCallback {
                // A failed load falls back to the same placeholder background as the empty-URL
                // case.
                switchToPlaceHolderBackground()
            }.setCallback {
                // switchToSuccessBackground overwrites the image background with white, so the
                // styling background applied earlier is applied again afterwards to restore it.
                switchToSuccessBackground()
                offerContainerUIModel.imageStyling?.let {
                    it.background?.let { background ->
                        binding.ivProductImage.applyBackground(background)
                    }
                }
            }.setPageInfo(pageName, null, "OfferContainerView")
            .apply {
                // A base size is set only when both baseHeight and baseWidth are present; one
                // alone is ignored.
                offerContainerUIModel.baseHeight?.let {
                    offerContainerUIModel.baseWidth?.let { width ->
                        this.setBaseHeightWidth(
                            ViewUtils.dpToPx(context, it.toInt()),
                            ViewUtils
                                .dpToPx(context, width.toInt())
                        )
                    }
                }
            }.loadWithState()
    }

    /**
     * Positions the label against the card view inside the root ConstraintLayout, according to the
     * label's position value.
     */
    private fun setOfferLabelPositionRelativeToImage(offerLabel: OfferLabel) {
        applyOfferLabelConstraints(
            binding.root as ConstraintLayout,
            binding.card.id,
            offerLabel.position
        )
    }

    /**
     * Margins come from shared dimension resources. HEADLIGHT shifts the image, RIBBON shifts the
     * label's top margins, and the other types get no offset.
     */
    private fun setOffsetOfOfferLabel(offerLabel: OfferLabel) {
        val leftRightMargin =
            context.resources.getDimensionPixelSize(R.dimen.widget_regular_default_side_padding)
        val topBottomMargin =
            context.resources.getDimensionPixelSize(R.dimen.widget_regular_default_top_bottom_padding)
        when (offerLabel.type) {
            OfferLabelType.HEADLIGHT -> binding.ivProductImage.applyMarginForPosition(
                offerLabel.position,
                leftRightMargin,
                topBottomMargin
            )

            OfferLabelType.RIBBON -> binding.tvOffer.applyTopMargins(
                offerLabel.position,
                leftRightMargin,
                topBottomMargin
            )

            else -> {}
        }
    }

    /**
     * HEADLIGHT uses the dp2 dimension for card elevation; every other type reuses the top/bottom
     * padding dimension as elevation.
     */
    private fun setShadow(offerLabelType: OfferLabelType) {
        when (offerLabelType) {
            OfferLabelType.HEADLIGHT -> {
                binding.card.cardElevation = context.resources.getDimension(R.dimen.dp2)
            }

            else -> {
                binding.card.cardElevation =
                    context.resources.getDimension(R.dimen.widget_regular_default_top_bottom_padding)
            }
        }
    }

    /**
     * Colours both the image and the container so any space around the image matches the
     * placeholder colour.
     */
    private fun switchToPlaceHolderBackground() {
        binding.ivProductImage.setBackgroundColor(getColor(context, R.color.placeholderImageColor))
        setBackgroundColor(getColor(context, R.color.placeholderImageColor))
    }

    private fun switchToSuccessBackground() {
        binding.ivProductImage.setBackgroundColor(getColor(context, R.color.white))
        setBackgroundColor(getColor(context, R.color.white))
    }

    /**
     * OfferContainerView takes image describing offer on the item cell and renders it on screen
     * with label. Label can have a different background color and a text title.
     * Label supports all styling and constraints available in [OfferLabelTextView].
     * */
    fun updateOfferContainer(
        offerLabel: OfferLabel?,
        offerContainerUIModel: OfferContainerUIModel,
        pageName: String? = null
    ) {
        // The image is configured first. Label steps then run in order: show it, fill its content,
        // set the shadow, constrain it, and apply its offset.
        buildImageViewAndLoadImage(binding, offerContainerUIModel, pageName)
        offerLabel?.let {
            binding.tvOffer.setVisibility(true)
            binding.tvOffer.updateOfferLabel(offerLabel)
            setShadow(offerLabel.type)
            setOfferLabelPositionRelativeToImage(offerLabel)
            setOffsetOfOfferLabel(offerLabel)
        } ?: run {
            // With a null label it is only hidden; the elevation, constraints and margins from an
            // earlier label stay as they were.
            binding.tvOffer.setVisibility(false)
        }
        // Image size, label constraints and margins may all have changed, so a new layout pass is
        // requested.
        requestLayout()
    }

    fun binding(): OfferCardBinding = binding
}
