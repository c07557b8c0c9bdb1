/*
 * Groups snackbar styling, its text data and offer unlock data into one immutable value.
 */
package `in`.calteria.store.revampSnackbar.uimodel

data class UIRevampSnackbarInfo(
    val snackbarStyling: UISnackbarStyling,
    val uiRevampSnackbarTextData: UIRevampSnackbarTextData,
    val offerUnlockData: OfferUnlockData
)
