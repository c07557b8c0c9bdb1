package widget

/**
 * Sets keep indexes unique; the map holds the last tracked item position per widget index.
 */
data class AnalyticsMeta(
    val visibleRangeOfWidgets: Set<Int>,
    val viewedWidgetIndexes: Set<Int>,
    val widgetsLastTrackedPositions: Map<Int, Int>
) : TrackingEvent()
