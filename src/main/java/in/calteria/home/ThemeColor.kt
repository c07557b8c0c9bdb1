/*
 * Holds three colour values for a theme, stored as strings.
 */
package `in`.calteria.home

data class ThemeColor(
    val primary: String,
    val secondary: String,
    val foreground: String
)
