/*
 * Describes a store collection widget for the home screen: its items, background colour, title
 * texts, tile geometry, and the data for loading its content lazily.
 */
package `in`.calteria.home.widgets.storecollection.interfaces

import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.LazyLoading
import `in`.calteria.home.http.StoreWidgetItem

interface StoreCollectionTileInfo : BaseCalteriaWidget {
    fun widgetId(): String?

    fun items(): List<StoreWidgetItem>?

    fun bgColor(): String?

    /**
     * Float, so fractional values like 2.5 are allowed; nothing here bounds the range.
     */
    fun visibleTileCount(): Float

    /**
     * Non-null here, unlike the boxed aspect ratios of the carousel and banner interfaces.
     */
    fun aspectRatio(): Float

    fun storeTitle(): String?

    fun storeSubtitle(): String?

    fun eventMeta(): Map<String, String>?

    fun isEmpty(): Boolean

    val lazyLoadData: LazyLoading?

    fun needToLazyLoad(): Boolean
}
