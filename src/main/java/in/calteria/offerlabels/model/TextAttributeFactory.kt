package `in`.calteria.offerlabels.model

/**
 * Picks the text settings for a label type. A stamp sets its two short lines closer together;
 * the other types keep plain line spacing.
 */
class TextAttributeFactory {

    fun getTextAttribute(offerLabelType: OfferLabelType): TextAttributes {
        return when (offerLabelType) {
            OfferLabelType.STAMP -> TextAttributes(
                includeFontPaddig = false,
                lineSpacingExtraAdd = 0f,
                lineSpacingExtraMul = 0.85f,
                letterSpacing = 0f
            )
            else -> TextAttributes(
                includeFontPaddig = false,
                lineSpacingExtraAdd = 0f,
                lineSpacingExtraMul = 1f,
                letterSpacing = 0f
            )
        }
    }
}
