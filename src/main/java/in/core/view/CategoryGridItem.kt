/*
 * A grid tile for a store category that fills its title, highlight or overlay badge, thumbnail and
 * stock-out label from a StoreCategoryWidget, and grays out and disables clicks on items that are
 * not enabled. onFinishInflate must run before bind, because bind and every helper reach the views
 * through the binding set there. A click sends the action from resolveAction to the
 * WidgetCallback, and for HomeGridItem data it also logs an analytics event built from eventMeta,
 * values derived from the action and the item's position.
 */
package `in`.core.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.SpannableString
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.utils.AnalyticsUtils
import app.ui.binding.CategoryGridItemBinding
import app.home.StoreCategoryWidget
import app.images.ImageLoadRequest
import com.calteria.user.R
import `in`.core.model.StoreCategoryGridItem
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setBackgroundDrawableColor
import `in`.calteria.extensions.setRoundedOutlineBounds
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.core.ui.CalteriaSpan
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.http.CategoryOverlayText
import `in`.calteria.home.http.HomeGridItem
import `in`.calteria.home.http.StoreTextSpan
import widget.WidgetCallback

class CategoryGridItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until onFinishInflate; reading binding before then throws a NullPointerException
     * from the non-null assertion.
     */
    private var _binding: CategoryGridItemBinding? = null
    val binding: CategoryGridItemBinding
        get() = _binding!!

    /**
     * Saturation 0 drops all color from the image, leaving its brightness; the filter is built
     * once and reused on every bind.
     */
    private val grayscaleMatrix = ColorMatrix().apply { setSaturation(0f) }
    private val grayscaleFilter = ColorMatrixColorFilter(grayscaleMatrix)

    /**
     * Fills every part of the tile from data on each call, so a reused view takes its look from
     * the latest item.
     */
    fun bind(data: StoreCategoryWidget, widgetCallback: WidgetCallback, position: Int) {
        setListener(data, widgetCallback, position)
        setCategoryTextInfo(data.title(), data.storeTitleInfo())
        setCategoryDiscountInfo(data.categoryHighlightText(), data.overlayInfo())
        setIcon(data.imageUrl())
        // Only StoreCategoryGridItem data gets the card background and elevation; other data
        // leaves the frame as it already is.
        if (data is StoreCategoryGridItem) {
            binding.categoryItemParentFrameLayout.background = context.getDrawable(R.drawable.category_grid_item_background)
            binding.categoryItemParentFrameLayout.elevation = context.resources.getDimension(R.dimen.category_grid_item_elevation)
        }
        // The label shows only when stock-out overlay info is present, and its text is built from
        // that info's text and spans.
        binding.labelTextView.setVisibility(data.stockOutOverlayInfo().isNotNull())
        binding.labelTextView.text = buildSpannedText(data.stockOutOverlayInfo()?.text, data.stockOutOverlayInfo()?.span)
        // Disabled items are grayed, since setGrayscale applies the filter when its argument is
        // true.
        setGrayscale(!data.enabled())
    }

    /**
     * The parameter means "apply gray": true sets the shared filter and false clears any filter on
     * the thumbnail.
     */
    private fun setGrayscale(enabled: Boolean) {
        if (enabled) {
            binding.categoryThumbImageView.colorFilter = grayscaleFilter
        } else {
            binding.categoryThumbImageView.clearColorFilter()
        }
    }

    /**
     * An overlay takes priority over the plain highlight text and also sets the badge's background
     * and text colors, each falling back to the given literal color; without an overlay only the
     * text is set.
     */
    private fun setCategoryDiscountInfo(categoryHighlightText: String?, overlayInfo: CategoryOverlayText?) {
        val favoriteTextView = binding.categoryCountTextView
        if (overlayInfo != null) {
            favoriteTextView.showWhenDataIsAvailable(overlayInfo.text())
            favoriteTextView.setBackgroundDrawableColor(overlayInfo.backgroundColor().parseColorSafe("#5A27CF"))
            favoriteTextView.setTextColor(overlayInfo.textColor().parseColorSafe("#FFFFFF"))
        } else {
            favoriteTextView.showWhenDataIsAvailable(categoryHighlightText)
        }
    }

    /**
     * Background and text colors come from the span when present, otherwise from the fallback
     * literals: a transparent background and black text.
     */
    private fun setCategoryTextInfo(text: String?, textSpan: StoreTextSpan?) {
        val infoTextView = binding.categoryTitle
        infoTextView.showWhenDataIsAvailable(text)
        infoTextView.setBackgroundColor(textSpan?.textBackgroundColor().parseColorSafe("#00000000"))
        infoTextView.setTextColor(textSpan?.textColor().parseColorSafe("#000000"))
    }

    private fun setIcon(url: String) {
        // Deferred with post so the request reads the thumbnail's height and width after layout
        // instead of during bind.
        binding.categoryThumbImageView.post {
            ImageLoadRequest.ImageRequestBuilder(binding.categoryThumbImageView, url).setPlaceholder(R.drawable.placeholder_category).setCustomHeightWidth(
                binding.categoryThumbImageView.height,
                binding.categoryThumbImageView.width
            ).loadWithState()
        }
    }

    /**
     * The click listener is set only for enabled items; a disabled item gets null so a reused view
     * keeps no earlier listener.
     */
    private fun setListener(
        data: StoreCategoryWidget,
        widgetCallback: WidgetCallback,
        position: Int
    ) {
        if (data.enabled()) {
            setOnClickListener {
                widgetCallback.onItemClicked(resolveAction(data))
                // Analytics are logged only for HomeGridItem data, after the click has been passed
                // on.
                if (data is HomeGridItem) {
                    val action = data.action
                    widgetCallback.logAnalytics(
                        data.eventMeta()?.get("type") ?: AnalyticsEvent.HOME_ELEMENT_CLICKED.value,
                        mutableMapOf<String, String?>().apply {
                            // eventMeta entries are copied first, so the fixed keys below replace
                            // any entries of the same name.
                            data.eventMeta?.let { this.putAll(it) }
                            this["order_tag"] = AnalyticsUtils.resolveTag(action)
                            this["order_subtag"] = AnalyticsUtils.resolveSubTag(action)
                            this["funnel_id"] = AnalyticsUtils.resolveFunnelId(action)
                            this["global_tag"] = AnalyticsUtils.resolveEventType(action)
                            this["landing_page"] = AnalyticsUtils.resolvePageLoadEvent(action)
                            this["item_position"] = position.toString()
                            this["item_name"] = data.title
                            this["action_type"] = "click"
                            this["image_url"] = data.imageUrl
                        }
                    )
                }
            }
        } else {
            setOnClickListener(null)
        }
    }

    /**
     * Creates the binding from the inflated children and clips the title layout to a rounded
     * outline with the item's corner radius.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CategoryGridItemBinding.bind(this)
        binding.categoryTitleLayout.setRoundedOutlineBounds(context.resources.getDimension(R.dimen.category_grid_item_corner))
        binding.categoryTitleLayout.clipToOutline = true
    }

    private fun buildSpannedText(text: String?, component: List<CalteriaSpan>?): SpannableString {
        return text.spannedText(component)
    }

    private fun resolveAction(data: StoreCategoryWidget): HomeScreenAction {
        // Store category actions are copied with an event map of widget id and category taken from
        // eventMeta. A value that is null is left out. Other actions pass through unchanged.
        return if (data.action() is StoreCategoryPageAction) {
            (data.action() as StoreCategoryPageAction).copy(
                analyticsEventMeta = mapOf(
                    "category_tile_widget_id" to data.eventMeta()?.get("widget_id"),
                    "category_title" to data.eventMeta()?.get("item_category")
                ).filterValues { it != null }.mapValues { it.value!! }
            )
        } else {
            data.action()
        }
    }
}
