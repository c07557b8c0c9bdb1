/*
 * A category tile bound to a CategoryWidgetItemUiModel that shows the title and, when the model
 * has an offer container, sizes the offer label to one tile's share of the screen width. bind
 * stores the model in data and attaches a click listener that throttles repeated taps. On a click
 * the listener reads the view's current data, adds analytics meta to store category and custom
 * page actions, passes the action to the WidgetCallback and logs a grid category click event. The
 * binding comes from onFinishInflate; before that, bind skips the view updates without error.
 */
package `in`.core.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import app.ui.binding.CategoryWidgetItemBinding
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.home.action.CustomPageAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.uimodels.CategoryWidgetItemUiModel
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.offerlabels.model.OfferContainerUIModel
import widget.WidgetCallback
import kotlin.math.ceil

class CategoryWidgetV2ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by bind and read by the click listener when a click happens, so the listener always sees
     * the most recent model bound to this view.
     */
    private lateinit var data: CategoryWidgetItemUiModel
    private var binding: CategoryWidgetItemBinding? = null

    fun bind(
        model: CategoryWidgetItemUiModel,
        widgetCallback: WidgetCallback,
        position: Int
    ) {
        this.data = model
        binding?.labelText?.setText(model.title)

        @Suppress("RedundantNullableReturnType")
        val originalOfferContainerUIModel: OfferContainerUIModel? = model.offerContainerUIModel
        if (originalOfferContainerUIModel != null) {
            // Example: with spanCount 4 this is 4 * 4 + 32 = 48 dp of padding in total; if that is
            // 144 px on a 1080 px screen, totalWidthForTiles is 936 px and each tile gets ceil(936
            // / 4) = 234 px, passed to the offer container in dp.
            val dualPadding: Int = model.spanCount * 4 + TOTAL_HORIZONTAL_PADDINGS
            val totalWidthForTiles: Int = CalteriaUtils.getScreenWidth(context) - ViewUtils.dpToPx(context, dualPadding)
            // With the fraction at 1 this equals the full width left after padding.
            val widthPerTile = (totalWidthForTiles * DEMAND_IMAGE_WIDTH_FRACTION).toFloat()
            val singleTileWidth = ceil(widthPerTile / model.spanCount).toInt()
            val offerContainer = binding?.offerLabelContainer
            offerContainer?.updateOfferContainer(
                model.offerLabel, originalOfferContainerUIModel.copy(
                    parentWidgetWidth = ViewUtils.pxToDp(singleTileWidth)
                ),
                pageName = widgetCallback.pageName
            )
        }

        // Disabled models clear the listener, so a reused view drops its earlier click handling.
        if (this.data.enabled()) {
            setOnClickListener(ThrottledClickListener(CLICK_DELAY.toLong(), this, model, widgetCallback, position))
        } else {
            setOnClickListener(null)
        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CategoryWidgetItemBinding.bind(this)
    }

    // Ignores clicks that arrive within the given delay of the previous handled click.
    private class ThrottledClickListener(
        private val delay: Long,
        private val itemView: CategoryWidgetV2ItemView,
        private val model: CategoryWidgetItemUiModel,
        private val callback: WidgetCallback,
        private val position: Int
    ) : OnClickListener {
        /**
         * Zero at first, so the first click goes through; it is updated only after a click is
         * fully handled, so skipped taps do not push the window forward.
         */
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < delay) {
                return
            }

            // Title, widget id and item category come first, then eventMeta is merged in with
            // addValueNullable.
            val eventMap = mutableMapOf(
                "category_clicked" to itemView.data.title,
                "category_tile_widget_id" to itemView.data.eventMeta?.get("widget_id"),
                "category_title" to itemView.data.eventMeta?.get("item_category")
            ).addValueNullable(itemView.data.eventMeta)

            var action = itemView.data.action
            // Store category actions carry the event map; custom page actions carry only the
            // source widget type and title, with null values left out; any other action is sent
            // unchanged.
            if (action is StoreCategoryPageAction) {
                action = action.copy(analyticsEventMeta = eventMap)
            } else if (action is CustomPageAction) {
                val sourceMap = mapOf(
                    "source_widget_type" to model.viewTypeForBaseAdapter,
                    "source_widget_title" to model.title
                ).filterValues { it != null }.mapValues { it.value!! }
                action = action.copy(analyticsEventMeta = sourceMap)
            }

            callback.onItemClicked(action)
            // Analytics tags are resolved from the unmodified action on data, not from the copy
            // passed to onItemClicked.
            val clickedAction = itemView.data.action
            callback.logAnalytics(
                AnalyticsEvent.SP_CATEGORY_GRID_CATEGORIES_CLICKED.value,
                mutableMapOf<String, String?>().apply {
                    eventMap?.let { this.putAll(it) }
                    this["order_tag"] = AnalyticsUtils.resolveTag(clickedAction)
                    this["order_subtag"] = AnalyticsUtils.resolveSubTag(clickedAction)
                    this["funnel_id"] = AnalyticsUtils.resolveFunnelId(clickedAction)
                    this["global_tag"] = AnalyticsUtils.resolveEventType(clickedAction)
                    this["landing_page"] = AnalyticsUtils.resolvePageLoadEvent(clickedAction)
                    this["item_position"] = position.toString()
                    this["action_type"] = "click"
                    this["image_url"] = itemView.data.offerContainerUIModel?.imageUrl
                    this["flow"] = "null"
                }
            )
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    companion object {
        private const val CLICK_DELAY = 400
        private const val TOTAL_HORIZONTAL_PADDINGS = 32
        private const val DEMAND_IMAGE_WIDTH_FRACTION = 1
    }
}
