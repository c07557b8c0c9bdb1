package `in`.calteria.offerlabels.model

import com.calteria.user.R

/**
 * Picks the corner radius resources for a label from its type and position. Stamps and tapes in
 * the top corners have their own radii; every other label gets the same radius on all corners.
 */
class RadiusAttributeFactory {

    fun getRadusAttribute(
        offerLabelType: OfferLabelType,
        offerLabelPosition: OfferLabelPosition
    ): RadiusAttributes {
        return when {
            offerLabelType == OfferLabelType.STAMP && offerLabelPosition == OfferLabelPosition.TOP_LEFT ->
                PositionTopLeftStamp().radii
            offerLabelType == OfferLabelType.STAMP && offerLabelPosition == OfferLabelPosition.TOP_RIGHT ->
                PositionTopRightStamp().radii
            offerLabelType == OfferLabelType.TAPE && offerLabelPosition == OfferLabelPosition.TOP_LEFT ->
                PositionTopLeftTypeTape().radii
            offerLabelType == OfferLabelType.TAPE && offerLabelPosition == OfferLabelPosition.TOP_RIGHT ->
                PositionTopRightTypeTape().radii
            else -> CustomRoundedCornerOfferLabel().getRadii(R.integer.integer_4)
        }
    }
}
