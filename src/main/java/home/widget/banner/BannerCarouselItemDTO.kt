/*
 * Holds one banner carousel entry and serves its fields and layout values through the
 * BannerWidgetItemInfo accessors. Most layout methods branch on whether viewTypeForBaseAdapter
 * equals "IMAGE_COLLECTIONS_RECTANGLE", giving that type fixed sizes, radius, padding and
 * placeholder, while any other type, including null, takes the fallback. The promo timer is
 * wrapped in a PromoTimerInfoAdapter on each request. Analytics go to DmAnalyticsFilter for the
 * rectangle type and to WidgetAnalyticsFilter otherwise, the reverse of the split ImageCollection
 * makes.
 */
package home.widget.banner

import com.calteria.user.R
import com.calteria.pojo.Media
import app.analytics.AnalyticsLogger
import app.analytics2.DmAnalyticsFilter
import app.analytics2.WidgetAnalyticsFilter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.PromoTimerData
import `in`.calteria.home.widgets.banner.interfaces.BannerWidgetItemInfo
import `in`.calteria.home.widgets.banner.interfaces.PromoTimerDataInfo
import widget.WidgetCallback

data class BannerCarouselItem(
        private val imageUrl: String,
        private val mediaData: Media?,
        private val title: String?,
        private val subtitle: String?,
        override val eventMeta: Map<String, String>?,
        private val action: HomeScreenAction,
        val promoTimerData: PromoTimerData?,
        private val disabled: Boolean?,
        override val viewTypeForBaseAdapter: String?,
        val index: Int?,
        val aspectRatio: Float?
) : BaseCalteriaWidget, BannerWidgetItemInfo {

    companion object {}

    override fun aspectRatio(): Float {
        // A null view type makes equals return false, so a missing type uses the non-rectangle
        // branch here and in every sibling method.
        return if (viewTypeForBaseAdapter.equals("IMAGE_COLLECTIONS_RECTANGLE")) {
            1.42f
        } else {
            // Only a null aspectRatio falls back to 0.59; a supplied value is used as given.
            aspectRatio?.toFloat() ?: 0.59F
        }
    }

    /**
     * The base size is fixed only for the rectangle type, at 544 by 772; other types return null
     * for both dimensions.
     */
    override fun baseWidth(): Int? {
        return if (viewTypeForBaseAdapter.equals("IMAGE_COLLECTIONS_RECTANGLE")) {
            544
        } else null
    }

    override fun baseHeight(): Int? {
        return if (viewTypeForBaseAdapter.equals("IMAGE_COLLECTIONS_RECTANGLE")) {
            772
        } else null
    }

    override fun visibleRatio(): Float {
        return if (viewTypeForBaseAdapter.equals("IMAGE_COLLECTIONS_RECTANGLE")) {
            0.40F
        } else {
            (2f / 3f)
        }
    }

    override fun internalPadding(): Int {
        return if (viewTypeForBaseAdapter.equals("IMAGE_COLLECTIONS_RECTANGLE")) {
            40
        } else {
            28
        }
    }

    override fun relativeOverlayXCoordinate(width: Int): Int? {
        return if (viewTypeForBaseAdapter.equals("IMAGE_COLLECTIONS_RECTANGLE")) {
            // Integer division drops any remainder, so a width of 375 gives 187.
            width / 2
        } else null
    }

    override fun applyDipForRadius(): Boolean {
        // The rectangle type keeps its radius of 24 as a raw value, while other types have their
        // radius of 6 marked for dip conversion.
        return !viewTypeForBaseAdapter.equals("IMAGE_COLLECTIONS_RECTANGLE")
    }

    override fun cornerRadius(): Float {
        return if (viewTypeForBaseAdapter.equals("IMAGE_COLLECTIONS_RECTANGLE")) {
            24f
        } else {
            6f
        }
    }

    override fun analyticsHelper(widgetCallback: WidgetCallback): AnalyticsLogger {
        return if (viewTypeForBaseAdapter() == "IMAGE_COLLECTIONS_RECTANGLE") {
            DmAnalyticsFilter(widgetCallback)
        } else {
            WidgetAnalyticsFilter(widgetCallback)
        }
    }

    override fun eventMeta(): Map<String, String>? {
        return eventMeta
    }
    override fun equals() {
        super<BaseCalteriaWidget>.equals()
    }

    override fun title(): String? = title

    override fun subtitle(): String? = subtitle

    /**
     * Both null and false count as enabled; only an explicit true disables the item.
     */
    override fun enabled(): Boolean = disabled != true

    override fun viewTypeForBaseAdapter() = viewTypeForBaseAdapter

    /**
     * A fresh adapter is built on every call, and a null timer gives null.
     */
    override fun promoTimerData(): PromoTimerDataInfo? = promoTimerData?.let { PromoTimerInfoAdapter(it) }

    override fun action(): HomeScreenAction = action

    override fun imageUrl(): String = imageUrl

    /**
     * A null index is returned as the text "null" rather than null.
     */
    override fun index(): String = index.toString()

    override fun getMedia(): Media? = mediaData


    override fun placeHolderImage(): Int {
        return if (viewTypeForBaseAdapter() == "IMAGE_COLLECTIONS_RECTANGLE")
          R.drawable.placeholder_horizontal
        else R.drawable.placeholder_vertical
    }

    /**
     * Both styling methods return a CustomStyling with every field set to null.
     */
    override fun getWidgetStyling(): CustomStyling {
        return styling()
    }
    override fun styling(): CustomStyling {
        return CustomStyling(
                padding = null,
                background = null,
                roundedCorners = null,
                border = null,
                margin = null
        )
    }


}
