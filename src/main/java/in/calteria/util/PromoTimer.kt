/*
 * Keeps one shared one-second tick stream per PromoTimerType and styles the views that show the
 * timer. startNewTimer builds and connects a hot ticker, disposes any earlier connection for that
 * type, stores the new one in timerMap and makes it the screen-level GLOBAL_TIMER that
 * timerReference exposes. The update functions look up tv_timer, shimmerLayout and iv_timer inside
 * the given view and skip any view that is missing or of another type. All state lives in this
 * singleton, so every screen shares the same map and global timer.
 */
package `in`.calteria.util

import com.calteria.user.R
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import app.images.ImageLoadRequest
import com.calteria.utils.CalteriaUtils
import com.facebook.shimmer.ShimmerFrameLayout
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.observables.ConnectableObservable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object PromoTimer {
    /**
     * These are the fallbacks passed to parseColorSafe when the given colour strings do not parse.
     */
    private const val DEFAULT_TIMER_BACKGROUND_COLOUR = "#FF570C"
    private const val DEFAULT_TIMER_TEXT_COLOUR = "#FFFFFF"
    private var GLOBAL_TIMER: ConnectableObservable<Long>? = null

    /**
     * For each type this holds the published ticker and the connection that keeps it running;
     * disposing the connection stops the ticks.
     */
    private val timerMap = HashMap<PromoTimerType, Pair<ConnectableObservable<Long>, Disposable?>>()
    var disposable: Disposable? = null

    val timerReference: ConnectableObservable<Long>? get() {
        // Stays null until a type with a stored ticker has been set up.
        return GLOBAL_TIMER ?: return null
    }

    fun setupScreenLevelGlobalTimer(promoTimerType: PromoTimerType) {
        // GLOBAL_TIMER switches only when this type already has a stored ticker; otherwise the
        // earlier global timer stays in place.
        if (timerMap.containsKey(promoTimerType) && timerMap[promoTimerType].isNotNull()) {
            GLOBAL_TIMER = timerMap[promoTimerType]!!.first
        }
    }

    fun startNewTimer(promoTimerType: PromoTimerType) {
        // Emits 0, 1, 2 and so on, one second apart, on RxJava's computation scheduler by default.
        val interval = Observable.interval(1, TimeUnit.SECONDS)
        val connectableSeconds =
            interval
                .flatMap {
                    Observable.just(it)
                }
                .publish()

        // Connecting starts the ticks at once, so a subscriber that joins later misses the earlier
        // values and sees the count from where it stands.
        val disposable: Disposable = connectableSeconds.connect()

        // The old connection for this type is disposed before it is replaced, so at most one
        // connection per type stays in timerMap.
        timerMap[promoTimerType]?.second?.dispose()
        timerMap[promoTimerType] = Pair(connectableSeconds, disposable)

        setupScreenLevelGlobalTimer(promoTimerType)
    }

    fun updateTimerBackground(
        view: View,
        backgroundColor: String,
        contentColor: String,
        drawableId: Int
    ) {
        view.visibility = View.VISIBLE
        // mutate gives this view its own drawable state, so the tint does not recolour other users
        // of the same resource.
        val drawable =
            AppCompatResources.getDrawable(view.context, drawableId)
                ?.mutate()

        drawable?.let {
            view.background = DrawableCompat.wrap(it).apply {
                DrawableCompat.setTint(
                    this,
                    parseColorSafe(backgroundColor, DEFAULT_TIMER_BACKGROUND_COLOUR)
                )
            }
        }

        val textView = view.findViewById<View>(R.id.tv_timer) as? AppCompatTextView
        val shimmerLayout = view.findViewById<View>(R.id.shimmerLayout) as? ShimmerFrameLayout

        textView?.setTextColor(parseColorSafe(contentColor, DEFAULT_TIMER_TEXT_COLOUR))
        shimmerLayout?.startShimmer()
    }

    fun updateTimerBackground(view: View, backgroundColor: String, contentColor: String) {
        updateTimerBackground(view, backgroundColor, contentColor, R.drawable.promo_timer_bg)
    }

    fun updateTimerImageAndAnimation(view: View, imageUrl: String?) {
        val timerImage = view.findViewById<View>(R.id.iv_timer) as? AppCompatImageView
        timerImage?.let {
            ImageLoadRequest.ImageRequestBuilder(it, imageUrl)
                .setPlaceholder(R.drawable.placeholder_cuisine)
                .loadWithState()
        }
        val shake = AnimationUtils.loadAnimation(view.context, R.anim.shake_animation)
        // CycleInterpolator(2) runs the shake back and forth twice within the animation's
        // duration.
        shake.interpolator = CycleInterpolator((2).toFloat())
        timerImage?.startAnimation(shake)
    }

    fun updateTimerExpiryText(view: View, expiryText: String) {
        val textView = view.findViewById<View>(R.id.tv_timer) as? AppCompatTextView
        val shimmerLayout = view.findViewById<View>(R.id.shimmerLayout) as? ShimmerFrameLayout
        val timerImageView = view.findViewById<View>(R.id.iv_timer) as? AppCompatImageView

        // Removing the shimmer and hiding the image turn the running timer into a static expiry
        // label.
        shimmerLayout?.setShimmer(null)
        timerImageView?.clearAnimation()
        timerImageView?.visibility = View.GONE
        textView?.text = expiryText

        // The width becomes WRAP_CONTENT, so the view sizes itself to the expiry text.
        view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun updateTimerText(view: View, timeLeft: Long) {
        view.setVisibility(true)
        // toHoursMinutesSeconds returns three parts that are destructured here, and formatDuration
        // joins them into the label.
        val (hh, mm, ss) = CalteriaUtils.toHoursMinutesSeconds(timeLeft)
        val textView = view.findViewById<View>(R.id.tv_timer) as? AppCompatTextView
        textView?.text = CalteriaUtils.formatDuration(hh, mm, ss)
    }

    fun disposeMyTimer(promoTimerType: PromoTimerType) {
        if (timerMap.containsKey(promoTimerType)) {
            // Disposing stops the ticks but leaves the entry in timerMap, so GLOBAL_TIMER and
            // timerReference can still return this now-disconnected ticker.
            timerMap[promoTimerType]?.second?.dispose()
        }
    }
}
