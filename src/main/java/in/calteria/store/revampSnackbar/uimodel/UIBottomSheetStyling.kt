/*
 * Bundles bottom sheet styling values: color strings, a SpanText title, icon and state text, and a
 * nullable Int background.
 */
package `in`.calteria.store.revampSnackbar.uimodel

import com.calteria.pojo.SpanText

data class UIBottomSheetStyling(
    val bottomSheetProgressBarColor: String,
    val bottomSheetTitleBgColor: String,
    val bottomSheetTitleData: SpanText,
    val bottomSheetTitleIcon: String,
    val offerStateText: String,
    val bottomSheetBackground : Int?
)
