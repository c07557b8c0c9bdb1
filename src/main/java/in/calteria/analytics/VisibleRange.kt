/*
 * Holds the first and last completely visible positions, and data-class equality lets
 * RVTrackingBus drop repeated ranges.
 */
package `in`.calteria.analytics

data class VisibleRange(val firstCompletelyVisible: Int, val lastCompletelyVisible: Int) {
    override fun toString(): String {
        return "VisibleRange from $firstCompletelyVisible to $lastCompletelyVisible"
    }
}
