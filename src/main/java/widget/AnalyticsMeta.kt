package widget

/**
 * Sets keep indexes unique; the map holds a Long position per String key.
 */
data class AnalyticsMeta(
    val visibleRangeOfWidgets: Set<Int>,
    val viewedWidgetIndexes: Set<Int>,
    val widgetsLastTrackedPositions: Map<String, Long>
) : TrackingEvent()
