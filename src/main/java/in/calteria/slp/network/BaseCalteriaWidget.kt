package `in`.calteria.slp.network

interface BaseCalteriaWidget : CalteriaBaseAdapterModel {

    fun enabled(): Boolean

    val eventMeta: Map<String, String>?

    /**
     * Falls back to an empty string when eventMeta is null or has no "widget_hashkey" entry, so
     * this never returns null.
     */
    fun hashKey(): String {
        return eventMeta?.get("widget_hashkey") ?: ""
    }

    fun styling(): CustomStyling?
}
