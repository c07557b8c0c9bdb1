package `in`.calteria.home.http

import json.adapters.WidgetModel

interface BaseCalteriaWidget : WidgetModel {

    val eventMeta: Map<String, String>?

    override val viewTypeForBaseAdapter: String?

    fun enabled(): Boolean

    override fun equals() {
        super.equals()
    }

    /**
     * Reads widget_hashkey from the event meta; returns an empty string when the map or the
     * key is absent, never null.
     */
    fun hashKey(): String {
        return eventMeta?.get("widget_hashkey") ?: ""
    }

    fun styling(): CustomStyling
}
