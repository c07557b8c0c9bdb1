/*
 * Bundles an image view with its URL, page and widget names, start and end times, data source and
 * image size.
 */
package actions

data class ZalriTor(
    val imageView: AnalyticsImageView,
    val url: String,
    val pageName: String,
    val widgetId: String,
    val widgetName: String,
    val startTime: Long,
    val endTime: Long,
    val dataSource: String,
    val imageSize: String,
)
