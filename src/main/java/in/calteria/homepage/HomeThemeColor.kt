/*
 * Holds one resolved set of header, status bar, search bar, toolbar and count colours, plus the
 * status bar icon mode.
 */
package `in`.calteria.homepage

data class HomeThemeColor(
    val headerBgTheme: Int,
    val statusBarColor: Int,
    val searchBarBgColor: Int? = null,
    val searchBarComponentColor: Int? = null,
    val toolBarComponentColor: Int,
    val separatorColor: Int? = null,
    val countTextColor: Int? = null,
    val countBgColor: Int? = null,
    val darkStatusBarTheme: Boolean
)
