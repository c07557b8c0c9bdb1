package `in`.calteria.home.widgets.advertisement.interfaces

import `in`.calteria.home.http.AutoScrollCarouselWidgetItem
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.LazyLoading

interface AutoScrollCarouselWidgetInfo : BaseCalteriaWidget {

    val widgetHashkey: String
    val items: List<AutoScrollCarouselWidgetItem>?

    fun subtitle(): String?

    fun title(): String?

    fun hasPadding(): Boolean

    /**
     * Boxed, so this may be null; check it before unboxing.
     */
    val aspectRatio: Float?

    fun isEmpty(): Boolean

    fun showSeparator(): Boolean

    override val eventMeta: Map<String, String>?

    fun needToLazyLoad(): Boolean

    val lazyLoadData: LazyLoading?

    fun widgetId(): String?

    /**
     * Boxed like the aspect ratio; unboxing a null frequency or auto-scroll flag throws
     * NullPointerException.
     */
    val scrollFrequency: Int?

    val autoScroll: Boolean?

    override val viewTypeForBaseAdapter: String?

    override fun styling(): CustomStyling
}
