/*
 * Immutable holder for a title, subtitle and image URL, all nullable.
 */
package `in`.calteria.util

data class UpdateData(
    val title: String?,
    val subTitle: String?,
    val imgUrl: String?
)
