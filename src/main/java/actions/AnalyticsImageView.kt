package actions

/**
 * The size of the view an image is loaded into, as reported with image load analytics.
 */
data class AnalyticsImageView(
    val height: Int,
    val width: Int,
)
