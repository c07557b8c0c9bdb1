package event

/**
 * Event meta collected from the visible widgets of a list; the three lists are index-aligned, one
 * entry per widget that carries such meta, null where a key is missing: the item category, the
 * store icon id and the offer (discount) label text.
 */
data class WidgetAnalyticsData(
    val visibleItems: List<String?>,
    val ids: List<String?>,
    val extraItemDiscData: List<String?>
)
