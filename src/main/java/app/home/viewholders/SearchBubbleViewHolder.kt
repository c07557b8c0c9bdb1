/*
 * Binds a BubbleItem to a chip by setting its text, background and border colors, and an icon. The
 * icon comes either from a drawable resource id or from an image loaded by URL. When the item has
 * an action, debounced clicks forward that action to the WidgetCallback. Each click then logs two
 * analytics events, whose names depend on whether the action is a recent-search query. One
 * analytics parameter map belongs to each view holder and is overwritten on every click.
 */
package app.home.viewholders

import com.calteria.user.R
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.images.ImageLoadRequest
import app.rxview.clicks
import app.scheduler.MainScheduler
import app.ui.binding.ChipBinding
import androidx.core.content.ContextCompat
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.home.http.BubbleItem
import `in`.calteria.home.utils.addValueNullable
import java.util.concurrent.TimeUnit
import json.adapters.WidgetModel
import timber.log.Timber
import widget.WidgetCallback

class SearchBubbleViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    private val binding = ChipBinding.bind(itemView)
    /**
     * This map is shared across clicks. Each click overwrites both keys before logging, so the map
     * holds only the latest item's text and position.
     */
    private val analyticsParams = HashMap<String, String>()

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindBubble(model as BubbleItem, widgetCallback)
    }

    private fun bindBubble(model: BubbleItem, widgetCallback: WidgetCallback) {
        // Clears any listener left from an earlier bind before a new click subscription is set up;
        // an item without an action gets no click handling.
        itemView.setOnClickListener(null)
        model.action?.let { action ->
            itemView.clicks()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe(
                    {
                        // The action is dispatched first, and the analytics events are logged
                        // after it.
                        widgetCallback.onClick(action) {}
                        logSearchClick(model, widgetCallback)
                    },
                    { Timber.e(it) }
                )
        }

        binding.chip.apply {
            text = model.text
            // When bubbleConfigData is null, parseColorSafe receives a null color string.
            setChipBackgroundColor(ColorStateList.valueOf(model.bubbleConfigData?.backgroundColor.parseColorSafe()))
            setChipStrokeColor(ColorStateList.valueOf(model.bubbleConfigData?.borderColor.parseColorSafe()))

            // With an icon, the chip gets a 16dp icon and 10dp text start padding. Without one,
            // the icon is cleared, its size shrinks to 3dp and the padding to 5dp.
            if (model.icon.isNotNullAndNotEmpty()) {
                setChipIconSize(binding.root.context.resources.getDimensionPixelSize(R.dimen._16dp).toFloat())

                setTextStartPadding(
                    binding.root.context.resources.getDimensionPixelSize(R.dimen._10dp).toFloat()
                )
                // The icon is either a drawable resource id or an image URL
                try {
                    // toInt succeeds only for a numeric string, which is then used as a drawable
                    // resource id. Any other string, such as a URL, throws NumberFormatException
                    // and falls through to the image loader.
                    chipIcon =
                        ContextCompat.getDrawable(
                            binding.root.context,
                            model.icon!!.toInt()
                        )
                } catch (e: NumberFormatException) {
                    // The load is asynchronous: the icon appears once the bitmap arrives. On
                    // error, the padding narrows to 5dp to match the no-icon layout, while the
                    // icon size stays at 16dp.
                    ImageLoadRequest.ImageRequestBuilder(this, model.icon)
                        .setCallback {
                            chipIcon = BitmapDrawable(
                                binding.chip.context.resources,
                                it
                            )
                        }.setErrorCallback {
                            setTextStartPadding(
                                binding.root.context.resources.getDimensionPixelSize(R.dimen._5dp).toFloat()
                            )
                        }
                        .loadWithState()
                }
            } else {
                setChipIconSize(binding.root.context.resources.getDimensionPixelSize(R.dimen._3dp).toFloat())
                setTextStartPadding(
                    binding.root.context.resources.getDimensionPixelSize(R.dimen._5dp).toFloat()
                )
                chipIcon = null
            }
        }
    }

    /**
     * Logs SEARCH_PAGE_CLICKED with a search_type merged into the shared params, then a
     * type-specific event with the params alone. Only the action type SEARCH_QUERY_RECENT counts
     * as recent; every other type, including a null action, is logged as trending.
     */
    private fun logSearchClick(
        item: BubbleItem,
        widgetCallback: WidgetCallback
    ) {
        analyticsParams["search_string"] = item.text
        // The position is read when the click happens, not when the item was bound.
        analyticsParams["item_position"] = adapterPosition.toString()
        when {
            item.action?.type == "SEARCH_QUERY_RECENT" -> {
                widgetCallback.logAnalytics(
                    AnalyticsEvent.SEARCH_PAGE_CLICKED.value,
                    mapOf("search_type" to "recent_search").addValueNullable(analyticsParams)
                )

                widgetCallback.logAnalytics(
                    AnalyticsEvent.SEARCH_RECENT_CLICKED.value,
                    analyticsParams
                )
            }
            else -> {
                widgetCallback.logAnalytics(
                    AnalyticsEvent.SEARCH_PAGE_CLICKED.value,
                    mapOf("search_type" to "trending_search").addValueNullable(analyticsParams)
                )

                widgetCallback.logAnalytics(
                    AnalyticsEvent.SEARCH_TRENDING_SUGGESTION_CLICKED.value,
                    analyticsParams
                )
            }
        }
    }
}
