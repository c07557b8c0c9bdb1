package `in`.calteria.offerlabels.model

/**
 * Text settings of a label: font padding, line spacing (extra px and multiplier) and letter
 * spacing in ems.
 */
data class TextAttributes(
    val includeFontPaddig: Boolean,
    val lineSpacingExtraAdd: Float,
    val lineSpacingExtraMul: Float,
    val letterSpacing: Float
)
