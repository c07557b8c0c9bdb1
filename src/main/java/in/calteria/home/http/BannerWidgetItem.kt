/*
 * Holds one home-screen banner, read from JSON under Moshi's field names and passed between
 * Android components as a Parcelable. It fills the HomeScreenWidget contract for event data,
 * disabled state, view type and styling, and bannerWidgetItemDTO turns it into a
 * BannerCarouselItem for the carousel.
 */
package `in`.calteria.home.http

import android.os.Parcelable
import home.widget.banner.BannerCarouselItem
import com.calteria.pojo.Media
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import kotlinx.parcelize.Parcelize
import home.mapper.BannerItemMapper

@Parcelize
data class BannerWidgetItem(
  @Json(name = "imageUrl")
  val imageUrl: String,
  @Json(name = "media")
  val media: Media?,
  @Json(name = "title")
  val title: String?,
  @Json(name = "subtitle")
  val subtitle: String?,
  @Json(name = "eventMeta")
  override val eventMeta: MutableMap<String, String>?,
  @Json(name = "action")
  val action: HomeScreenAction,
  @Json(name = "promoTimerData")
  val promoTimerData: PromoTimerData? = null,
  @Json(name = "disable")
  override val disabled: Boolean? = false,
  @Json(name = "type")
  override val viewTypeForBaseAdapter: String? = "BANNER_CAROUSEL",
  override val styling: CustomStyling?,
  val index: Int? = 0,
  @Json(name = "aspectRatio")
  val aspectRatio: Float?
) : HomeScreenWidget, Parcelable {

  /**
   * Builds a new BannerItemMapper on each call and hands it this whole item.
   */
  fun bannerWidgetItemDTO(): BannerCarouselItem {
    return BannerItemMapper().mapBannerItem(this)
  }

  /**
   * Returns a new CustomStyling with all five arguments null, whatever the styling property holds.
   */
  override fun styling(): CustomStyling {
    return CustomStyling(null, null, null, null, null)
  }
}
