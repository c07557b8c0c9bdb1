/*
 * Pairs a nullable section name and section position, both strings.
 */
package `in`.calteria.home.widgets.squarecarousel

data class NotSoSquareCarouselAnalyticsData(val sectionName: String?, val sectionPosition: String?)
