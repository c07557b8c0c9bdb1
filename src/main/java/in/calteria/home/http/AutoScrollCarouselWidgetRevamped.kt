/*
 * Describes an auto-scrolling carousel widget for the home screen, read from JSON with Moshi field
 * names and passed as a Parcelable. Nullable flags resolve to defaults in the accessor methods,
 * and styling merges the payload's styling with padding chosen by item count.
 */
package `in`.calteria.home.http

import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.widgets.advertisement.interfaces.AutoScrollCarouselWidgetInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoScrollCarouselWidgetRevamped(
  @Json(name = "id")
  val widgetId: String?,
  val title: String?,
  @Json(name = "right_title")
  val rightTitle: String?,
  override val items: List<AutoScrollCarouselWidgetItem>?,
  override val autoScroll: Boolean?,
  override val aspectRatio: Float?,
  override val scrollFrequency: Int?,
  override val eventMeta: Map<String, String>? = null,
  @Json(name = "disable")
  override val disabled: Boolean?,
  @Json(name = "type")
  override var viewTypeForBaseAdapter: String? = TYPE,
  var hasPadding: Boolean? = null,
  @Json(name = "lazy_loading")
  override var lazyLoading: LazyLoading?,
  override val styling: CustomStyling?,
  val isSeparatorEnabled: Boolean?
) : HomeScreenWidget, AutoScrollCarouselWidgetInfo, LazyLoadingSupported {

  /**
   * Reads the hash from event metadata; a missing map or key yields an empty string.
   */
  override val widgetHashkey: String
    get() = eventMeta?.get("widget_hashKey") ?: ""

  override fun hasPadding(): Boolean {
    // Padding is on unless the payload sets it to false.
    return hasPadding ?: true
  }

  override fun isEmpty(): Boolean {
    // A null item list counts as not empty; only an explicitly empty list returns true.
    return items?.isEmpty() == true
  }

  companion object {
    const val TYPE = "BANNER_TYPE_SCROLLABLE_REVAMP_V1"
  }

  // A single item gets bottom padding too; a scrolling list keeps its bottom flush.
  override fun styling(): CustomStyling {
    return AppHelpers.withDefaultPadding(
      styling,
      if ((items?.size ?: 0) == 1) {
        CustomStyling(SpacingStruct(16, 16, 16, 16), null, null, null, null)
      } else {
        CustomStyling(SpacingStruct(16, 16, 16, 0), null, null, null, null)
      }
    )
  }

  override fun enabled(): Boolean {
    return enabled
  }

  override val lazyLoadData: LazyLoading?
    get() = lazyLoading

  override fun needToLazyLoad(): Boolean {
    // Lazy loading is needed only when the target URL is present and non-empty.
    return lazyLoading?.targetUrl.isNotNullAndNotEmpty()
  }

  override fun showSeparator(): Boolean {
    return isSeparatorEnabled ?: false
  }

  override fun subtitle(): String? {
    return rightTitle
  }

  override fun title(): String? {
    return title
  }

  override fun widgetId(): String? {
    return widgetId
  }
}
