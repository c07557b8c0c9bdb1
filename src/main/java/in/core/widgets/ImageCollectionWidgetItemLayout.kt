/*
 * An item view in an image collection. On each bind it styles its card for square or other items,
 * shows the title, offer labels and an optional background image, and wires debounced clicks on
 * the card and the label. A click sends the item's action, enriched with analytics metadata, to
 * the WidgetCallback and then logs analytics events. Click subscriptions live in one
 * CompositeDisposable that is cleared at the start of every bind, so a reused view reacts only for
 * its current item. The binding is created in onFinishInflate, so bind must come after inflation.
 */
package `in`.core.widgets

import com.calteria.user.R
import app.analytics.AnalyticsLogger
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import home.widget.banner.ImageCollectionItem
import com.calteria.utils.AnalyticsUtils
import app.ui.binding.ImageCollectionItemBinding
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.action.CustomPageAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.offerlabels.model.OfferContainerUIModel
import io.reactivex.rxkotlin.addTo
import app.home.ActionTitleWidget
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import widget.WidgetCallback
import java.util.concurrent.TimeUnit

class ImageCollectionWidgetItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var _binding: ImageCollectionItemBinding? = null
    private val binding get() = _binding!!
    /**
     * Cleared rather than disposed on rebind, so the same container can accept the new
     * subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Builds a copy of the action whose analyticsEventMeta is replaced, not merged, with values
     * taken from the container.
     */
    private fun withEventMeta(
        action: HomeScreenAction,
        container: ActionTitleWidget,
    ): HomeScreenAction {
        // Null values are filtered out, so the map stays String to String. For example, eventMeta
        // holding only widget_title "Brands" with widgetId "IMAGE_COLLECTIONS_SQUARE" gives
        // is_brand_flow "true" and source_widget_title "Brands". A widgetId that does not match
        // gives is_brand_flow "false".
        return if (action is ProductListAction) {
            action.copy(
                analyticsEventMeta = mapOf(
                    "category_list_tag" to container.eventMeta()?.get("item_category"),
                    "is_brand_flow" to container.widgetId().equals("IMAGE_COLLECTIONS_SQUARE").toString(),
                    "source_widget_title" to container.eventMeta()?.get("widget_title"),
                    "source_widget_type" to container.eventMeta()?.get("widget_type")
                ).filterValues { it != null }.mapValues { it.value!! }
            )
        } else if (action is CustomPageAction) {
            // Missing keys here become empty strings instead of being dropped, so both keys are
            // always present.
            val widgetTitle = container.eventMeta()?.get("widget_title") ?: ""
            val widgetType = container.eventMeta()?.get("widget_type") ?: ""
            action.copy(
                analyticsEventMeta = mapOf(
                    "source_widget_title" to widgetTitle,
                    "source_widget_type" to widgetType
                )
            )
        } else {
            // Any other action type is forwarded unchanged.
            action
        }
    }

    private fun logElementClicked(
        container: ActionTitleWidget,
        index: Int,
        analyticsHelper: AnalyticsLogger
    ) {
        val actionButton = container.actionButton()
        // The brand carousel event fires only for StoreAction, with its category as the brand and
        // the zero-based-or-not index passed through as a string.
        if (actionButton?.action != null && actionButton.action is StoreAction) {
            val properties = mutableMapOf<String, Any?>(
                "brand_name" to (actionButton.action as StoreAction).category,
                "banner_rank" to index.toString()
            )
            analyticsHelper.logAnalytics(
                AnalyticsEvent.DM_BRAND_CAROUSEL_CLICKED.value,
                properties
            )
        }

        // This map is filled only when the button has an action. The container's eventMeta is
        // copied into an insertion-ordered map, and the five resolved tags are put on top,
        // overwriting eventMeta keys of the same name.
        var msMap: MutableMap<String, String?>? = null
        container.actionButton()?.action?.let { action ->
            msMap = LinkedHashMap<String, String?>().apply {
                container.eventMeta()?.let { putAll(it) }
            }
            msMap?.apply {
                put("order_tag", AnalyticsUtils.resolveTag(action))
                put("order_subtag", AnalyticsUtils.resolveSubTag(action))
                put("funnel_id", AnalyticsUtils.resolveFunnelId(action))
                put("global_tag", AnalyticsUtils.resolveEventType(action))
                put("landing_page", AnalyticsUtils.resolvePageLoadEvent(action))
            }
        }


        // widget_name, image_url and item_position come from the item itself and go into the
        // HOME_ELEMENT_CLICKED properties together with msMap.
        val properties = msMap.addValueNullable(
            mapOf(
                "widget_name" to container.widgetId(),
                "image_url" to container.imageUrl(),
                "item_position" to index.toString()
            )
        )
        analyticsHelper.logAnalytics(AnalyticsEvent.HOME_ELEMENT_CLICKED.value, properties)
    }

    private fun logWidgetClicked(
        container: ActionTitleWidget,
        index: Int,
        analyticsHelper: AnalyticsLogger
    ) {
        // If item_category is missing, the template below prints "null": category absent at index
        // 2 gives "brandclick_null_2", while "shoes" gives "brandclick_shoes_2".
        val itemCategory: String? = container.eventMeta()?.get("item_category")

        analyticsHelper.logAnalytics(
            AnalyticsEvent.WIDGET_CLICKED.value,
            mapOf(
                "store_icon_id" to container.eventMeta()?.get("store_icon_id"),
                "widget_title" to container.title()?.text,
                "action" to "brandclick_${itemCategory}_${index}"
            ).addValueNullable(container.eventMeta())
        )
    }

    private fun handleItemClick(
        widgetCallback: WidgetCallback,
        model: ImageCollectionItem,
        index: Int,
        analyticsHelper: AnalyticsLogger
    ) {
        // The item is passed as its own container, so the metadata comes from the clicked item.
        // Navigation is triggered before the two analytics calls.
        widgetCallback.onItemClicked(withEventMeta(model.action(), model))
        logWidgetClicked(model, index, analyticsHelper)
        logElementClicked(model, index, analyticsHelper)
    }

    fun bind(
        model: ImageCollectionItem,
        widgetCallback: WidgetCallback,
        index: Int,
        analyticsHelper: AnalyticsLogger
    ) {

        // This must run before the new subscriptions are added. Otherwise a recycled view would
        // fire the previous item's handler as well.
        disposables.clear()

        // Handle square layout
        if (model.isSquare()) {
            // Square items get the module background, are shifted down 8 px and raised with 8 px
            // elevation. Other items reset all three, so a recycled view loses the square styling.
            binding.cardView.setBackgroundResource(R.drawable.module_background)
            binding.cardView.translationY = 8f
            binding.cardView.elevation = 8f
        } else {
            binding.cardView.setBackgroundResource(R.color.white)
            binding.cardView.translationY = 0f
            binding.cardView.elevation = 0f
        }

        binding.textViewLabel.showWhenDataIsAvailable(model.title()?.text)

        // The offer container gets the same image URL, aspect ratio, spacing and corner radius as
        // the item, and the image is never grayed out.
        binding.offerLabels.updateOfferContainer(
            offerLabel = model.getOfferLabel(),
            offerContainerUIModel = OfferContainerUIModel(
                imageUrl = model.imageUrl(),
                aspectRatio = model.aspectRatio(),
                null,
                null,
                imageStyling = CustomStyling(
                    null,
                    model.getSpacingStruct(),
                    model.cornerRadius(),
                    null,
                    null
                ),
                placeHolderImage = model.getPlaceholderImageRes(),
                grayOutImage = false,
            ),
            pageName = widgetCallback.pageName
        )

        // The background view is shown only for a non-empty URL, with its corners rounded by the
        // corner radius.
        if (model.getBgImageUrl().isNotNullAndNotEmpty()) {
            binding.imageView.setVisibility(true)
            // The page name, brand id and adapter view type are attached to the image request
            // along with the corner radius.
            ImageLoadRequest.ImageRequestBuilder(binding.imageView, model.getBgImageUrl())
                .setRadius(model.cornerRadius())
                .setPageInfo(widgetCallback.pageName, model.getBrandId(), model.viewTypeForBaseAdapter)
                .loadWithState()
        } else {
            binding.imageView.setVisibility(false)
        }

        // debounce emits only after 400 ms with no further tap. A burst of taps therefore gives
        // one handleItemClick after the last tap, whereas the header's listener acts on the first
        // tap. debounce runs on the computation scheduler, so observeOn moves handling back to the
        // main thread.
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.cardView)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        handleItemClick(
                            widgetCallback,
                            model,
                            index,
                            analyticsHelper
                        )
                    },
                    { Timber.e(it) }
                ).addTo(disposables)

        // The label has its own stream, debounced separately from the card, so a tap on each
        // within 400 ms triggers two clicks.
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.textViewLabel)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        handleItemClick(
                            widgetCallback,
                            model,
                            index,
                            analyticsHelper
                        )
                    },
                    { Timber.e(it) }
                ).addTo(disposables)
    }

    /**
     * The binding is created here; bind relies on it being set.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = ImageCollectionItemBinding.bind(this)
    }

    companion object
}
