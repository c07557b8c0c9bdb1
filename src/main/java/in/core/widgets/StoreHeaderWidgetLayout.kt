/*
 * Renders a store header card with an image, brand name, and either a single header line or two
 * info rows (ETA/distance and offer/free delivery) shown through TextSwitchers. updateData is the
 * entry point. It fills the views and records which rows have two texts to alternate in etaTexts
 * and freeDeliveryTexts, with their flags. It also wires clicks through handleClickAction and
 * subscribes to the callback's observables. An animator event carrying this store's id starts
 * startHeaderAnimation tickers, which live in intervalDisposable and stop on detach or when an
 * event names another store.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.StoreHeaderWidgetBinding
import app.home.StoreInfo2
import app.images.ImageLoadRequest
import `in`.core.model.StoreAnimatorModel
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.dunzomall.fragment.CalteriaMallFragment
import `in`.calteria.extensions.addToDispose
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.globalSearch.fragments.ItemsListFragment
import com.calteria.obvetec.utils.addValueNullable
import `in`.calteria.store.data.ActionButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import sku.StoreContentInfo
import timber.log.Timber
import widget.AnimatorObserver
import widget.CartDzidObserver
import widget.WidgetCallback

class StoreHeaderWidgetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: StoreHeaderWidgetBinding? = null

    /**
     * Throws if read before onFinishInflate has bound the layout; _binding is never reset, so it
     * stays usable after detach.
     */
    val binding: StoreHeaderWidgetBinding get() = _binding!!
    /**
     * Set only when both ETA and distance are present; the animator subscription reads it to
     * decide whether llTextSwitchOne cycles.
     */
    private var etaVisible = false
    private var freeDeliveryVisible = false
    /**
     * Assigned at the start of updateData; logStoreClick reads it for mall callbacks, so a mall
     * click logged before any updateData would throw.
     */
    lateinit var contentInfo: StoreContentInfo
    /**
     * Holds only the text-cycling tickers, kept apart from disposable so animation can stop
     * without dropping the cart and animator subscriptions.
     */
    private var intervalDisposable = CompositeDisposable()
    /**
     * Loaded once per view and shared by both switchers each time an animation starts.
     */
    private val inAnimation: Animation = AnimationUtils.loadAnimation(
        context, R.anim.anim_change_store_header_in
    )
    private val outAnimation: Animation = AnimationUtils.loadAnimation(
        context, R.anim.anim_change_store_header_out
    )
    /**
     * Holds either no entries or two, in display order: ETA then distance; freeDeliveryTexts
     * likewise holds offer then free delivery.
     */
    private var etaTexts = mutableListOf<String>()
    private var freeDeliveryTexts = mutableListOf<String>()
    /**
     * Cleared on every updateData, so a rebound view drops the previous store's subscriptions
     * before adding new ones.
     */
    val disposable = CompositeDisposable()

    /**
     * With an action, taps on the brand text and on the location indicator are debounced, so the
     * action fires 400 ms after the last tap, on the main thread. Only the indicator path logs
     * analytics before forwarding; without an action the indicator is hidden.
     */
    fun handleClickAction(action: ActionButton?, widgetCallback: WidgetCallback,theseParams: Map<String, String>?) {
        action?.action?.let { clickAction ->
            binding.tvText2.clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    widgetCallback.onItemClicked(clickAction)
                }, { Timber.e(it) })
            binding.locationIndicatorImage.visibility = View.VISIBLE
            binding.locationIndicatorImage.clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logStoreClick( widgetCallback, theseParams)
                    widgetCallback.onItemClicked(clickAction)
                }, { Timber.e(it) })
        }
            ?: run {
                binding.tvText2.setOnClickListener(null)
                binding.locationIndicatorImage.visibility = View.GONE
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the tickers stop here; subscriptions in disposable stay until the next updateData
        // clears them.
        intervalDisposable.clear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = StoreHeaderWidgetBinding.bind(this)
    }

    /**
     * Caller params are merged after action_type, so a caller key of the same name overrides it; a
     * callback that is neither fragment type logs nothing.
     */
    private fun logStoreClick(widgetCallback: WidgetCallback, theseParams: Map<String, String>?) {
        var params = mapOf(
            "action_type" to "store_clicked",
        ).toMutableMap()
        theseParams?.let {
            params.putAll(it)
        }
        if (widgetCallback is ItemsListFragment) {
            widgetCallback.logAnalytics(AnalyticsEvent.SEARCH_RESULTS_CLICKED.value, params)
        }
        if (widgetCallback is CalteriaMallFragment){
            // Added only for the mall event, after the search branch has already run with the
            // shared map.
            params["skus_viewed"] = contentInfo.viewedItems.toString()
            widgetCallback.logAnalytics(AnalyticsEvent.DM_BRAND_WIDGET_CLICKED.value, params)
        }
    }

    /**
     * Picks the starting text by length: for ["25 mins", "1.2 km"], 7 > 6, so it starts at index
     * 0; for ["5 mins", "1.2 km"], 6 is not > 6, so it starts at index 1.
     */
    private fun startHeaderAnimation(textSwitcher: TextSwitcher, texts: MutableList<String>) {
        textSwitcher.inAnimation = inAnimation
        textSwitcher.outAnimation = outAnimation
        var ind = 0
        if (ind + 1 < texts.size && texts[ind].length > texts[ind + 1].length) {
            textSwitcher.setCurrentText(texts[ind])
        } else {
            ++ind
            textSwitcher.setCurrentText(texts[ind])
        }
        // Toggles between the first two texts every two seconds
        intervalDisposable.add(
            Observable.interval(2, TimeUnit.SECONDS)
                .map {
                    // ind is a captured var shared with the subscriber below, which reads it
                    // rather than the emitted value; each tick flips it between 0 and 1.
                    if (ind == 0) {
                        ind = 1;
                        return@map 1
                    }
                    else {
                        ind = 0; return@map 0
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Guards the index; when it is out of range, the last text is shown if the
                    // list is non-empty, and the event is logged.
                    if (ind < texts.size && ind >= 0) {
                        textSwitcher.setText(texts[ind])
                    }
                    else {
                        (texts.size - 1).takeIf { it >= 0 }
                            ?.let { textSwitcher.setText(texts[it]) }
                        Timber.i("StoreHeaderWidgetLayout: index is out of bound for header animation")
                    }

                }
        )
    }

    /**
     * Rebinds the whole card for one store. A non-null header text shows the plain header and
     * skips the info rows and observable subscriptions. Otherwise both rows are rebuilt from
     * scratch and the cart and animator streams are subscribed.
     */
    fun updateData(
        brandName: String?,
        iconAction: ActionButton?,
        data: StoreInfo2,
        widgetCallback: WidgetCallback,
        widgetParams: Map<String, String>?,
        id: Int?,
        subTag: String?,
        tag: String?,
        storeContentInfo: StoreContentInfo
    ) {
        contentInfo = storeContentInfo
        ImageLoadRequest.ImageRequestBuilder(binding.storeDetailsImage2, data.imgUrl())
            .setPlaceholder(R.drawable.image_placeholder)
            .setRadius(6F).loadWithState()
        binding.tvText2.showWhenDataIsAvailable(brandName)
        // Runs before the new subscriptions below are added, so each bound store keeps exactly one
        // cart and one animator subscription.
        disposable.clear()
        if (data.headerText().isNotNull()) {
            binding.sectionOneLayout.setVisibility(false)
            binding.headerContainer.setVisibility(true)
            binding.locationTexView.text = data.headerText()
        } else {
            binding.pointsTextView.showWhenDataIsAvailable(data.ratingText())
            binding.rightMarkImageTwo.setVisibility(data.showSeparatorOne())
            // Reset so a recycled view keeps no texts, flags or visible rows from the previous
            // store.
            freeDeliveryTexts.clear()
            etaTexts.clear()
            etaVisible = false
            freeDeliveryVisible = false
            binding.ivStoreLogo.setVisibility(false)
            binding.llTextSwitchOne.setVisibility(false)
            binding.storeDetailsImage.setVisibility(false)
            binding.storeDetailSwitch.setVisibility(false)
            // When both texts exist, they form the two-entry list and the row becomes animatable,
            // starting on ETA; when only one exists it is shown statically and etaVisible stays
            // false.
            if (data.etaText().isNotNullAndNotEmpty() && data.distanceText()
                    .isNotNullAndNotEmpty()
            ) {
                binding.ivStoreLogo.setVisibility(true)
                binding.llTextSwitchOne.setVisibility(true)
                etaTexts.add(data.etaText()!!)
                etaTexts.add(data.distanceText()!!)
                binding.llTextSwitchOne.setCurrentText(data.etaText())
                etaVisible = true
            } else if (data.etaText().isNotNullAndNotEmpty()) {
                binding.ivStoreLogo.setVisibility(true)
                binding.llTextSwitchOne.setVisibility(true)
                binding.llTextSwitchOne.setCurrentText(data.etaText())
            } else if (data.distanceText().isNotNullAndNotEmpty()) {
                binding.ivStoreLogo.setVisibility(true)
                binding.llTextSwitchOne.setVisibility(true)
                binding.llTextSwitchOne.setCurrentText(data.distanceText())
            } else {
                binding.ivStoreLogo.setVisibility(false)
                binding.llTextSwitchOne.setVisibility(false)
                binding.llTextSwitchOne.setCurrentText(null)
            }
            binding.rightRectangle.setVisibility(data.showSeparatorTwo())
            // When both offer and free-delivery texts exist, they form the cycling pair starting
            // on the offer; when only one exists, its optional icon is loaded with a placeholder
            // and its optional color is applied.
            if ((data.offerInfo()?.text).isNotNullAndNotEmpty() && (data.freeDeliveryInfo()?.text).isNotNullAndNotEmpty()
            ) {
                binding.storeDetailsImage.setVisibility(true)
                binding.storeDetailSwitch.setVisibility(true)
                freeDeliveryTexts =
                    mutableListOf(data.offerInfo()?.text!!, data.freeDeliveryInfo()?.text!!)
                binding.storeDetailSwitch.setCurrentText(data.offerInfo()?.text)
                freeDeliveryVisible = true
            } else if ((data.offerInfo()?.text).isNotNullAndNotEmpty()) {
                if ((data.offerInfo()?.icon).isNotNullAndNotEmpty()) {
                    binding.storeDetailsImage.setVisibility(true)
                    ImageLoadRequest.ImageRequestBuilder(binding.storeDetailsImage, data.offerInfo()?.icon)
                        .setPlaceholder(R.drawable.ic_offer)
                        .loadWithState()
                } else {
                    binding.storeDetailsImage.setVisibility(false)
                }
                binding.storeDetailSwitch.setVisibility(true)
                binding.storeDetailSwitch.setCurrentText(data.offerInfo()?.text)
                if ((data.offerInfo()?.textColor).isNotNullAndNotEmpty()) {
                    binding.pointTwoTexView.setTextColor(
                        (data.offerInfo()?.textColor).parseColorSafe("#5A27CF")
                    )
                }
            } else if ((data.freeDeliveryInfo()?.text).isNotNullAndNotEmpty()) {
                if ((data.freeDeliveryInfo()?.icon).isNotNullAndNotEmpty()) {
                    binding.storeDetailsImage.setVisibility(true)
                    ImageLoadRequest.ImageRequestBuilder(binding.storeDetailsImage, data.freeDeliveryInfo()?.icon)
                        .setPlaceholder(R.drawable.ic_offer)
                        .loadWithState()
                } else {
                    binding.storeDetailsImage.setVisibility(false)
                }
                binding.storeDetailSwitch.setVisibility(true)
                binding.storeDetailSwitch.setCurrentText(data.freeDeliveryInfo()?.text)
                if ((data.freeDeliveryInfo()?.textColor).isNotNullAndNotEmpty()) {
                    binding.pointTwoTexView.setTextColor(
                        data.freeDeliveryInfo()?.textColor.parseColorSafe("#5A27CF")
                    )
                }
            } else {
                binding.storeDetailsImage.setVisibility(false)
                binding.storeDetailSwitch.setVisibility(false)
                binding.storeDetailSwitch.setCurrentText(null)
            }
        }
        // store_position and brand_name come first, so widgetParams entries with the same keys
        // replace them; a null id or brand becomes the text "null".
        val iconActionParams = mapOf(
            "store_position" to id.toString(),
            "brand_name" to brandName.toString())
            .toMutableMap()
        widgetParams?.let { iconActionParams.putAll(it) }
        // Click params are only built when widget params are present
        val allTheseParams = widgetParams?.let {
            // Builds the click params from widgetParams plus store_position, subTag and tag; with
            // id = 5 and subTag = null, this adds "5" and "null".
            it.plus("store_position" to id.toString()).let { idd ->
                idd.plus("subTag" to subTag.toString()).let { idd2 ->
                    idd2.plus("tag" to tag.toString()).let { stags ->
                        addValueNullable(stags, iconActionParams)
                    }
                }
            }
        }
        // When widgetParams is null the params are null too, so a logged indicator click carries
        // only action_type.
        handleClickAction(iconAction, widgetCallback, allTheseParams)
        if (data.headerText().isNull()) {
            widgetCallback.observable(data)
                .subscribe {
                    // The cart stream marks this card when its store id matches: green background
                    // and visible location image; otherwise purple and hidden.
                    if (it is CartDzidObserver) {
                        if (it.dzid == data.storeDzid()) {
                            binding.locationImage.visibility = View.VISIBLE
                            binding.rightRectangleTwo.setBackgroundResource(R.drawable.bg_big_round_corner_green_shade)
                        } else {
                            binding.locationImage.visibility = View.GONE
                            binding.rightRectangleTwo.setBackgroundResource(R.drawable.bg_big_round_corner_purple)
                        }
                    }
                }
                .addToDispose(disposable)
            widgetCallback.observable(StoreAnimatorModel())
                .distinctUntilChanged()
                .subscribe {
                    if (it is AnimatorObserver) {
                        if (it.dzid == data.storeDzid()) {
                            // Cleared before starting, so tickers never stack; when both rows
                            // qualify, two tickers run side by side in intervalDisposable.
                            intervalDisposable.clear()
                            if (etaVisible) {
                                startHeaderAnimation(binding.llTextSwitchOne, etaTexts)
                            }
                            if (freeDeliveryVisible) {
                                startHeaderAnimation(
                                    binding.storeDetailSwitch,
                                    freeDeliveryTexts
                                )
                            }
                        } else
                            intervalDisposable.clear()
                    }
                }
                .addToDispose(disposable)
        }
    }
}
