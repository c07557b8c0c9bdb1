/*
 * Holds one tile of an image collection and supplies its action, spacing, corner radius,
 * placeholder and analytics logger. widgetId returns the view type, so every comparison made
 * through widgetId is a view type check. The tile's action comes first from its action button,
 * then from its own action, and it never returns null. Styling falls back to an all-null
 * CustomStyling when none is supplied.
 */
package home.widget.banner

import com.calteria.user.R
import com.calteria.pojo.sku.CalteriaRichText
import app.analytics2.DmAnalyticsFilter
import app.analytics2.WidgetAnalyticsFilter
import app.analytics.AnalyticsLogger
import app.home.ActionTitleWidget
import `in`.calteria.extensions.conditional
import `in`.calteria.extensions.isNull
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.NoAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.offerlabels.model.OfferLabel
import `in`.calteria.store.data.ActionButton
import widget.WidgetCallback

data class ImageCollectionItem(
  val imageUrl: String,
  private val title: CalteriaRichText?,
  private val bgImageUrl: String?,
  private val action: HomeScreenAction?,
  private val offerLabel: OfferLabel?,
  override val viewTypeForBaseAdapter: String?,
  override val eventMeta: Map<String, String>?,
  private val disabled: Boolean?,
  private val actionButton: ActionButton?,
  private val brandId: String?,
  val styling: CustomStyling?
) : BaseCalteriaWidget, ActionTitleWidget {

  override fun title(): CalteriaRichText? = title

  fun action(): HomeScreenAction {
      // An action button that carries an action overrides the item's own action, and NoAction is
      // used when neither is set.
      return actionButton()?.action ?: action ?: NoAction()
  }

  override fun actionButton(): ActionButton? = actionButton

  fun isSquare() = hasViewType("IMAGE_COLLECTIONS_SQUARE")

  fun hasViewType(viewType: String): Boolean {
      // The explicit null check means a null view type never matches any requested type.
      return viewTypeForBaseAdapter != null && viewTypeForBaseAdapter.equals(viewType)
  }

  fun getOfferLabel() = offerLabel

  fun getSpacingStruct(): SpacingStruct? {
      // Spacing is produced only for square tiles, and the last two values depend on whether an
      // offer label is present; every other type returns null.
      return if(widgetId() == "IMAGE_COLLECTIONS_SQUARE") {
        SpacingStruct(8, 8, conditional(getOfferLabel().isNull(), 12, 16), conditional(getOfferLabel().isNull(), 12, 8))
      } else null
  }

  fun getBgImageUrl() = bgImageUrl

  override fun imageUrl(): String = imageUrl

  override fun eventMeta(): Map<String, String>? {
    return eventMeta
  }

  override fun enabled(): Boolean = disabled != true

  override fun styling(): CustomStyling {
      return styling ?: CustomStyling(
          padding = null,
          background = null,
          roundedCorners = null,
          border = null,
          margin = null
      )
  }

  fun aspectRatio(): Float {
      // Both branches give 1, so the aspect ratio is 1 for every view type.
      return when(widgetId()) {
          "IMAGE_COLLECTIONS_SQUARE" -> {
              1f
          }
          else -> {
              1f
          }
      }
  }

  override fun widgetId(): String? = viewTypeForBaseAdapter

  fun cornerRadius(): Float {
      // Square tiles get a radius of 8 and all other types, including null, get 6.
      return if (hasViewType("IMAGE_COLLECTIONS_SQUARE"))
          8f else 6f
  }

   fun analyticsHelper(widgetCallback: WidgetCallback): AnalyticsLogger {
       // Square items use WidgetAnalyticsFilter, the same split ImageCollection makes. Every
       // other type, including null, uses DmAnalyticsFilter.
       return if (widgetId() == "IMAGE_COLLECTIONS_SQUARE") {
           WidgetAnalyticsFilter(widgetCallback)
       } else {
           DmAnalyticsFilter(widgetCallback)
       }
   }

  fun getPlaceholderImageRes(): Int  {
     // Square tiles use the square placeholder, and every other type uses the product placeholder.
     return if (widgetId() == "IMAGE_COLLECTIONS_SQUARE") {
        R.drawable.placeholder_square
     } else {
        R.drawable.placeholder_product
     }
  }

    fun getBrandId() = brandId
}
