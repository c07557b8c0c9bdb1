/*
 * Keeps both colors as String values, while both icons and unlockAnimationType are nullable.
 */
package `in`.calteria.store.revampSnackbar.uimodel

data class UISnackbarStyling(
    val snackBarBgColor: String,
    val snackBarProgressBarColor: String,
    val leftIcon: UIIconData?,
    val rightIcon: UIIconData?,
    val unlockAnimationType: Int?
)
