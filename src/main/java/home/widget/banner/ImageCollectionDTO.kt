/*
 * Describes a scrollable or paginated collection of ImageCollectionItem entries and supplies its
 * padding, scale ratio, line limit and analytics logger. The scroll behaviour string serves as the
 * widget type, and a null value is treated as "SCROLL" for padding. Lazy loading data is held in a
 * mutable field, and its reference_id becomes the widget id.
 */
package home.widget.banner

import com.calteria.utils.AppHelpers
import app.analytics.AnalyticsLogger
import app.analytics2.DmAnalyticsFilter
import app.analytics2.WidgetAnalyticsFilter
import app.home.ScalableWidget
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.LazyLoading
import `in`.calteria.home.http.LazyLoadingSupported
import `in`.calteria.home.http.SpacingStruct
import widget.WidgetCallback

data class ImageCollection(
  val title: String?,
  val subtitle: String?,
  val bgColor: String?,
  val scrollBehaviour: String?,
  private val disabled: Boolean?,
  override val viewTypeForBaseAdapter: String?,
  val items: List<ImageCollectionItem>?,
  override val eventMeta: Map<String, String>?,
  override var lazyLoading: LazyLoading?,
  val styling: CustomStyling?
): BaseCalteriaWidget, ScalableWidget, LazyLoadingSupported {

  companion object {}

  override fun eventMeta(): Map<String, String>? {
    return eventMeta
  }

  override fun title(): String? = title

  override fun items(): List<ImageCollectionItem>? = items

  override fun subtitle(): String? = subtitle

  override fun styling(): CustomStyling {
    return AppHelpers.withDefaultPadding(
      styling,
      CustomStyling(
          padding = if(widgetType() ?: "SCROLL" == "SCROLL") {
              SpacingStruct(16, 16, if (title().isNotNullAndNotEmpty()) 24 else 0, 20)
          } else {
              SpacingStruct(16, 16, if (title().isNotNullAndNotEmpty()) 24 else 0, 0)
          },
          background = null,
          roundedCorners = null,
          border = null,
          margin = null
      )
    )
  }

  override fun getWidgetStyling(): CustomStyling {
    return styling()
  }

  override fun enabled(): Boolean = disabled != true

  override fun widgetType(): String? = scrollBehaviour

  override fun widgetId(): String? = lazyLoading?.reference_id

  fun getLazyLoadData(): LazyLoading? = lazyLoading

  fun needToLazyLoad(): Boolean = lazyLoading?.targetUrl.isNotNullAndNotEmpty()

  override fun ratio(): Float {
    return if (viewTypeForBaseAdapter == "IMAGE_COLLECTIONS_SQUARE") {
        4.2f
    } else {
        // For example, a "PAGINATE" collection with five items gets 4.62, while one with exactly
        // four items gets 4.4.
        if (widgetType().equals("PAGINATE") && ((items()?.size ?: 0) > 4)) {
            4.62f
        } else {
            4.4f
        }
    }
  }

  override fun maxLines(): Int {
    // toInt truncates all three ratios 4.2, 4.62 and 4.4 to 4, so this always gives 4 * 12 + 16 =
    // 64.
    return (ratio().toInt() * 12) + 16
  }

  fun analyticsHelper(widgetCallback: WidgetCallback): AnalyticsLogger {
      // The square type uses WidgetAnalyticsFilter, and every other type uses DmAnalyticsFilter.
      return if (viewTypeForBaseAdapter == "IMAGE_COLLECTIONS_SQUARE") {
          WidgetAnalyticsFilter(widgetCallback)
      } else {
          DmAnalyticsFilter(widgetCallback)
      }
  }
}
