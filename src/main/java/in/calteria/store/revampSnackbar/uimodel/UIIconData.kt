/*
 * Pairs an Int placeholder with an asset string that may be null.
 */
package `in`.calteria.store.revampSnackbar.uimodel

data class UIIconData(
    val placeholder: Int,
    val asset : String?
)
