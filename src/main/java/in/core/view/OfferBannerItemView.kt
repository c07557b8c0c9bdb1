/*
 * A ConstraintLayout banner that shows one OfferBannerItem and reports taps on it. onFinishInflate
 * creates the binding and snapshots bannerView's constraints. bindItem calls bindContent, which
 * sets the title's line count and constraints by whether a subtitle exists, loads the image with
 * page info and picks the background. bindItem then builds the analytics map and replaces any
 * earlier click subscription. Because views can be bound again, the constraint snapshot and the
 * disposed subscription keep one item's layout and click action from carrying over to the next.
 */
package `in`.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.calteria.user.R
import app.images.ImageLoadRequest
import app.rxview.clicks
import app.scheduler.MainScheduler
import app.ui.binding.OfferBannerBinding
import io.reactivex.disposables.Disposable
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.http.OfferBannerItem
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

class OfferBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: OfferBannerBinding? = null
    val binding: OfferBannerBinding
        get() = _binding!!

    // constraints of bannerView as inflated, used to undo updateTitleConstraints on rebind
    private var initialConstraints: ConstraintSet? = null

    // the click subscription of the previous binding, disposed on rebind
    private var clickSubscription: Disposable? = null


    // drops the title's end constraint so it can use the freed-up width
    fun updateTitleConstraints() {
        // Cloning the current constraints before applying them leaves every other constraint in
        // bannerView unchanged.
        with(ConstraintSet()) {
            clone(binding.bannerView)
            clear(com.visa.R.id.title, ConstraintSet.END)
            applyTo(binding.bannerView)
        }
    }

    fun bindContent(item: OfferBannerItem,
                    widgetCallback: WidgetCallback) {
        // With a subtitle the title gets one line; without, it gets two lines and loses its end
        // constraint. The first branch restores the constraints captured at inflation.
        if (item.subtitle.isNotNull()) {
            // If an earlier bind had no subtitle and cleared the title's end constraint, this
            // restores it; before inflation initialConstraints is null and the ?. call does
            // nothing.
            initialConstraints?.applyTo(binding.bannerView)
            binding.title.maxLines = 1
        } else {
            binding.title.maxLines = 2
            updateTitleConstraints()
        }

        binding.title.showWhenDataIsAvailable(item.title)
        if (item.imageUrl.isNotNullAndNotEmpty()) {
            binding.image.setVisibility(true)
            ImageLoadRequest.ImageRequestBuilder(binding.image, item.imageUrl)
                .setPageInfo(
                    widgetCallback.pageName,
                    item.id,
                    item.viewTypeForBaseAdapter
                )
                .loadWithState()
        } else {
            binding.image.setVisibility(false)
        }

        // A null isCouponAssociated counts as false and gets the rounded-corner background.
        if(item.isCouponAssociated==true){
            binding.bannerView.setBackgroundResource(R.drawable.bg_selected_border)
        }else{
            binding.bannerView.setBackgroundResource(R.drawable.bg_rounded_corner)
        }
        // The caption shows the subtitle, the same value that chose the title layout above.
        binding.caption.showWhenDataIsAvailable(item.subtitle)
    }

    fun bindItem(
        data: OfferBannerItem,
        widgetCallback: WidgetCallback
    ) {
        bindContent(data,widgetCallback)
        val map: MutableMap<String, String?> = LinkedHashMap()
        map["sp_offerwidget_name"] =
            data.viewTypeForBaseAdapter
        // offer_text is null when the title is null; offer_type repeats the view type, as this
        // item has no separate type field here.
        map["offer_text"] = data.title?.text
        map["offer_type"] = data.viewTypeForBaseAdapter
        map["page_type_name"] = "store"
        // Without this dispose, a rebound view would keep the previous item's handler and open the
        // old action as well; the field stays null when the new item has no action.
        clickSubscription?.dispose()
        clickSubscription = null
        if (data.action.isNotNull()) {
            // debounced clicks open the banner action and log the click
            clickSubscription = binding.bannerView.clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe({
                    widgetCallback.onItemClicked(data.action!!)
                    widgetCallback.logAnalytics(
                        AnalyticsEvent.SP_SKU_OFFERWIDGET_CLICKED.value,
                        map
                    )
                }, { Timber.e(it) })
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = OfferBannerBinding.bind(this)
        // The snapshot is taken right after binding, before any bindContent call can clear the
        // title's end constraint.
        initialConstraints = ConstraintSet().apply { clone(binding.bannerView) }
    }
}
