/*
 * Groups EditOrderUpdateItemData rows under a title, background color and optional title span as
 * one widget section; it is Serializable but, unlike its items, not Parcelable.
 */
package com.calteria.pojo

import `in`.core.ui.CalteriaSpanWithBackground
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import java.io.Serializable

data class EditOrderUpdatesItem(
    val title: String?,
    val bgColor: String?,
    val divider: Boolean? = false,
    val items: List<EditOrderUpdateItemData>?,
    val titleSpan: CalteriaSpanWithBackground?,
    override var viewTypeForBaseAdapter: String?,
    val disable: Boolean? = false,
    override val eventMeta: Map<String, String>? = null
) : Serializable, BaseCalteriaWidget {

    override fun enabled(): Boolean = true

    /**
     * Styling uses five null arguments, the same as the row type.
     */
    override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)
}
