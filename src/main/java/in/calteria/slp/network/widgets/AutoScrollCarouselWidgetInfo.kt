package `in`.calteria.slp.network.widgets

import `in`.calteria.slp.network.BaseCalteriaWidget
import `in`.calteria.slp.network.CustomStyling

interface AutoScrollCarouselWidgetInfo : BaseCalteriaWidget {

    /**
     * Nullable values here allow null, so unbox only after a check.
     */
    val aspectRatio: Float?

    val autoScroll: Boolean?

    override val eventMeta: Map<String, String>?

    val items: List<AutoScrollCarouselWidgetItem>?

    val lazyLoadData: LazyLoading?

    val scrollFrequency: Int?

    val widgetHashkey: String?

    fun hasPadding(): Boolean

    fun isEmpty(): Boolean

    fun needToLazyLoad(): Boolean

    fun showSeparator(): Boolean

    override fun styling(): CustomStyling?

    fun subtitle(): String?

    fun title(): String?

    fun widgetId(): String?
}
