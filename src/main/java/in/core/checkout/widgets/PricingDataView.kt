/*
 * Renders one checkout pricing row: HTML title and footer, an optional icon badge, an optional
 * subtitle, an info button that logs an analytics event and opens the invoice breakdown, and a
 * promo timer section. bind fills the views and registers the view as a lifecycle observer, so
 * ON_RESUME starts observeTimer and ON_PAUSE stops it. Each timer tick rewrites the countdown or
 * expiry text from the promoTimerData field. Timer subscriptions live in disposables, while the
 * click subscription lives in its own SerialDisposable, so pausing never removes the click
 * handling. binding can be read only after onFinishInflate has run.
 */
package `in`.core.checkout.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxkotlin.addTo
import widget.WidgetCallback
import com.calteria.user.R
import app.ui.binding.PricingDataBinding
import app.images.ImageLoadRequest
import `in`.core.InvoiceBreakdownClicked
import `in`.core.checkout.model.PricingData
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.http.PromoTimerData
import `in`.calteria.util.PromoTimer
import java.util.concurrent.TimeUnit
import timber.log.Timber

@SuppressLint("CheckResult")
class PricingDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private var viewBinding: PricingDataBinding? = null
    /**
     * Throws a NullPointerException if read before onFinishInflate has set viewBinding.
     */
    val binding: PricingDataBinding get() = viewBinding!!
    /**
     * Holds only the timer tick subscription that observeTimer adds. bind, onPause and
     * clearDisposables empty it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set from model.promoTimer on each bind and read again on every tick, so a rebind changes
     * what later ticks display.
     */
    private var promoTimerData: PromoTimerData? = null
    /**
     * The info button's click subscription, kept apart from disposables, which pause clears and
     * resume does not refill with it; the next bind ends it.
     */
    private val clickDisposable = io.reactivex.disposables.SerialDisposable()

    fun bind(model: PricingData, widgetCallback: WidgetCallback) {
        // Stops ticks from the previous model's subscription before this model is observed again.
        disposables.clear()
        promoTimerData = model.promoTimer
        // The lifecycle may be null. In that case the resume and pause callbacks never fire for
        // this view. Adding the observer anew replays ON_RESUME on a resumed lifecycle, so the
        // timer the clear above stopped is observed again for this model.
        widgetCallback.lifeCycle?.removeObserver(this)
        widgetCallback.lifeCycle?.addObserver(this)
        binding.titleText.text = model.keyHtmlRaw.toHtml()
        binding.footerText.text = model.valueHtmlRaw.toHtml()
        binding.closeButton.setVisibility(model.breakdown.isNotNullAndNotEmpty())
        if(model.keyRightIcon.isNotNull()) {
            binding.detailsLayout.visibility = View.VISIBLE
            model.keyRightIconOrNull?.apply {
                binding.priceText.text = this.keyHtml.toHtml()
                ImageLoadRequest.ImageRequestBuilder(binding.iconImage, imageUrl).loadWithState()
                // The cast requires the layout's background to be a GradientDrawable, or bind
                // throws a ClassCastException.
                val bg = binding.detailsLayout.background as GradientDrawable
                bg.setColor(model.keyRightIconOrNull!!.backgroundColor.parseColorSafe("#FFF7E1"))
                bg.cornerRadius = 24f
            }
        }
        else {
            binding.detailsLayout.visibility = View.GONE
        }
        if(model.subtitleHtml.isNotNullAndNotEmpty()) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = model.subtitleHtml?.toHtml()
        }
        else {
            binding.subtitleText.visibility = View.GONE
        }
        // Clicks are wired only when disabled is explicitly false. A null value is treated like
        // true and the info button stays inert. The previous bind's clicks end first, before a new
        // subscription sets its own listener.
        clickDisposable.set(null)
        if(model.disabled == false) {
            // Debounced clicks on the info button open the invoice breakdown
            com.jakewharton.rxbinding2.view.RxView.clicks(binding.closeButton)
                .debounce(CLICK_DEBOUNCE_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // With no breakdownList a click does nothing: no analytics and no
                        // callback.
                        model.breakdownList?.let { breakdownList ->
                            val deliveryChargeAnalyticValueHashMap = linkedMapOf<String, String?>()
                            deliveryChargeAnalyticValueHashMap[KEY_CHARGE] = model.valueHtml
                            // Keys are item keyHtml values, and subtitle lines become keys with
                            // null values. A repeated key overwrites the earlier value but keeps
                            // its first position, so items A=10 then subtitle X give {A=10,
                            // X=null}.
                            val breakupAnalyticValueHashMap = linkedMapOf<String?, String?>()
                            breakdownList.forEach { item ->
                                breakupAnalyticValueHashMap[item.keyHtml] = item.valueHtml
                                if(item.subtitleHtml.isNotNullAndNotEmpty()) {
                                    breakupAnalyticValueHashMap[item.subtitleHtml!!] = null
                                }
                                if(item.subtitles.isNotNullAndNotEmpty()) {
                                    item.subtitles?.forEach { item ->
                                        breakupAnalyticValueHashMap[item.keyHtml] = item.valueHtml
                                    }
                                }
                            }
                            // Stored as the map's toString form, for example "{A=10, X=null}".
                            deliveryChargeAnalyticValueHashMap[KEY_BREAKUPS] = breakupAnalyticValueHashMap.toString()
                            widgetCallback.logAnalytics(AnalyticsEvent.CP_INVOICE_BREAKUP_CLICKED.value, deliveryChargeAnalyticValueHashMap)
                            widgetCallback.onClick(
                                InvoiceBreakdownClicked(
                                    breakdownList,
                                    model.breakdownTitle ?: ""
                                )
                            )
                        }
                        // Makes the lambda return Unit whatever the let block yields.
                        Unit
                    }, { Timber.e(it) })
                .let { clickDisposable.set(it) }
        }

        // When timer data is present, the background is always restyled. A positive ttl shows the
        // timer image and animation, and a ttl of zero or less shows the expiry text right away.
        // With no data the whole section is hidden.
        model.promoTimerData?.let { level ->
            PromoTimer.updateTimerBackground(binding.actionSection.root,level.backgroundColor,level.contentColor,R.drawable.bg_checkout_timer)
            if(level.ttl > 0){
            PromoTimer.updateTimerImageAndAnimation(binding.actionSection.root,level.imgUrl)
            } else {
                PromoTimer.updateTimerExpiryText(binding.actionSection.root,level.expiryText)
            }
        } ?: kotlin.run {
            binding.actionSection.root.visibility = View.GONE
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = PricingDataBinding.bind(this)
    }

    /**
     * Stops only timer ticks. The info button's click subscription keeps running.
     */
    fun clearDisposables() { disposables.clear() }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        observeTimer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        clearDisposables()
    }

    fun observeTimer(){
        // Without promo data, or when PromoTimer.timerReference is null, nothing is subscribed and
        // the section keeps its last text.
        if(promoTimerData.isNotNull()) {
            // Each tick carries the elapsed time, counted against the promo's ttl
            PromoTimer.timerReference
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe {
                    if(promoTimerData.isNotNull()){
                        // Remaining time is ttl minus the tick value. With ttl 300, a tick of 120
                        // shows 180. A tick of 300 leaves 0, which is not above zero, so the
                        // expiry text is shown instead.
                        if(promoTimerData!!.ttl - it > 0L) {
                            PromoTimer.updateTimerText(binding.actionSection.root, promoTimerData!!.ttl-it)
                        } else {
                            PromoTimer.updateTimerExpiryText(binding.actionSection.root,promoTimerData!!.expiryText)
                        }
                    }
                }?.let { it.addTo(disposables) }
        }
    }
    companion object {
        /**
         * Clicks are debounced, so only a click followed by 400 ms of quiet is delivered.
         */
        private const val CLICK_DEBOUNCE_INTERVAL_MS = 400L
        /**
         * Analytics parameter keys for the invoice-breakup click event.
         */
        private const val KEY_CHARGE = "delivery_charge"
        private const val KEY_BREAKUPS = "fields_JSON"
    }
}
