/*
 * Stores both colors as Int, unlike the String colors in UISnackbarStyling, and text may be null.
 */
package `in`.calteria.store.revampSnackbar.uimodel

data class UISnackbarTextData(
    val textColor: Int,
    val text: String?,
    val bgColor: Int
)
