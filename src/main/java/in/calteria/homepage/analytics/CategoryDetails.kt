/*
 * Category fields for analytics; equal field values make one map key.
 */
package `in`.calteria.homepage.analytics

data class CategoryDetails(
    val id: String,
    val oosFlag: String,
    val offerLabelText: String,
    val aspectRatio: String,
): CalteriaWidgetAnalyticsModel
