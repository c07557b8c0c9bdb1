/*
 * Holds bottom sheet styling and its offer items, plus a nullable index field.
 */
package `in`.calteria.store.revampSnackbar.uimodel

data class UISnackbarBottomSheetInfo(
    val bottomSheetStyling: UIBottomSheetStyling,
    val offerItems: List<UIOfferItem>,
    val firstLockedOfferIndex : Int?
)
