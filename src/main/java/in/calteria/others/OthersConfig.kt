/*
 * Optional title and subtitle, filled by Gson in OthersInterstitialFragment.
 */
package `in`.calteria.others

data class OthersConfig(
    val title: String?,
    val subtitle: String?,
)
