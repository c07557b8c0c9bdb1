/*
 * Response holding the carousel items and an optional string map of event metadata.
 */
package `in`.calteria.home.http

data class SquareCarouselResponse(
    val items: List<NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem>,
    val eventMeta: Map<String, String>?
)
