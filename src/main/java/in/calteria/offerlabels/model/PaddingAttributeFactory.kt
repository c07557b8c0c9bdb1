package `in`.calteria.offerlabels.model

/**
 * Picks the padding resources for a label type; each type has its own variant.
 */
class PaddingAttributeFactory {

    fun getPaddingAttribute(offerLabelType: OfferLabelType): PaddingAttributes {
        return when (offerLabelType) {
            OfferLabelType.TAPE -> TypeVariantPadding().padding
            OfferLabelType.RIBBON -> RibbonVariantPadding().padding
            OfferLabelType.STAMP -> StampVariantPadding().padding
            OfferLabelType.HEADLIGHT -> HeadLightVariantPadding().padding
            OfferLabelType.OVERLAY -> OverlayVariantPadding().padding
        }
    }
}
