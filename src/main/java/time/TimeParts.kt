package time

/**
 * A duration split into whole hours, minutes and seconds; destructures in that order.
 */
data class TimeParts(
    val hours: Long,
    val minutes: Long,
    val seconds: Long
)
