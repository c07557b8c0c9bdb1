/*
 * Shows one carousel item whose footer counts down a promo offer while the view is attached to a
 * window. onFinishInflate creates the binding, onAttachedToWindow calls start, and
 * onDetachedFromWindow calls stop to dispose of the subscription. start listens to the shared
 * PromoTimer stream and, on the main thread, writes either the remaining time or the expiry text
 * into the footer. promoTimerEnabled and ttl must be set before the view is attached, or no
 * countdown runs for that attachment.
 */
package `in`.calteria.home.widgets.advertisement

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CarouselItemBinding
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.util.PromoTimer
import `in`.calteria.util.TimerHandler
import io.reactivex.disposables.Disposable

class AutoScrollCarouselItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TimerHandler {
    private var _binding: CarouselItemBinding? = null
    private var disposable: Disposable? = null
    /**
     * Only values above zero are kept; assigning zero or a negative number leaves the previous
     * value in place.
     */
    var ttl: Long = 0
        set(value) {
            if (value > 0) {
                field = value
            }
        }

    var expiryText: String = "EXPIRED"
        set(value) {
            // A value that fails isNotNullAndNotEmpty is ignored, so the previous text stays.
            if (value.isNotNullAndNotEmpty())
                field = value
        }

    /**
     * This is read only in start, so a change made after attach takes effect at the next attach.
     */
    var promoTimerEnabled: Boolean = false

    val binding: CarouselItemBinding
        get() = _binding!!

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CarouselItemBinding.bind(this)
    }

    override fun start() {
        if (promoTimerEnabled && ttl >= 0) {
            // If timerReference is null, the chain yields null, disposable becomes null and the
            // footer is never updated.
            disposable = PromoTimer.timerReference
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe {
                    val offerTimerLayoutContainer = binding.footerBinding.root
                    // The remaining time is ttl minus each emitted value. For example, ttl 100
                    // with emission 40 shows 60, while emission 99 leaves 1, which is not above 1,
                    // so the expiry text is shown.
                    if (ttl - it > 1) {
                        PromoTimer.updateTimerText(offerTimerLayoutContainer, ttl - it)
                    } else {
                        PromoTimer.updateTimerExpiryText(offerTimerLayoutContainer, expiryText)
                    }
                }
        }
    }

    override fun stop() {
        disposable?.dispose()
    }
}
