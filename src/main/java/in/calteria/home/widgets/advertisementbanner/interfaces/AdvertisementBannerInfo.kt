package `in`.calteria.home.widgets.advertisementbanner.interfaces

import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget

interface AdvertisementBannerInfo : BaseCalteriaWidget {
    val imageUrl: String

    val aspectRatio: Float?

    /**
     * Boxed Boolean, so null is possible; unboxing it directly throws NullPointerException.
     */
    val disabled: Boolean?

    val action: HomeScreenAction

    override val eventMeta: Map<String, String>?

    override val viewTypeForBaseAdapter: String?

    /**
     * The default always reports no padding; an implementation must override it to get
     * padding.
     */
    fun hasPadding(): Boolean = false
}
