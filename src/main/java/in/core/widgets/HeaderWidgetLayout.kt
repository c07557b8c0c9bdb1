/*
 * A ConstraintLayout for a header widget that either shows a shimmer placeholder and asks its
 * callback to lazy-load the real data, or renders a title, an optional action button with icon,
 * and a Lottie animation or fallback image. The view binding is created in onFinishInflate, so
 * bind and renderData must run after inflation. bind stores the WidgetCallback, which the nested
 * click listener later reads, and registers the view as a lifecycle observer. Taps on the
 * container go through a listener that drops any tap within 400 ms of the last accepted one.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.airbnb.lottie.LottieDrawable
import com.calteria.pojo.SpanText
import app.ui.binding.HeaderShimmerBinding
import app.images.ImageLoadRequest
import `in`.core.LazyLoadAction
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.store.data.ActionButton
import logging.CrashlyticsLogger
import app.home.HeaderWidget2
import app.home.LottieFallbackWidget
import widget.WidgetCallback

internal class HeaderWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    // view binding
    private var _binding: HeaderShimmerBinding? = null
    /**
     * Throws if read before onFinishInflate has set _binding.
     */
    val binding: HeaderShimmerBinding get() = _binding!!

    /**
     * Read by DebouncedClickListener, so if renderData runs without a prior bind, a container tap
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var widgetCallback:WidgetCallback

    /**
     * Passing null hides the subtitle and icon and removes the click listener, so a reused view
     * does not keep the previous item's action.
     */
    private fun setActionButton(actionButton: ActionButton?) {
        if (actionButton != null) {
            binding.subtitleText.setVisibility(true)
            binding.subtitleText.text = actionButton.getActionButtonText(binding.subtitleText.context)
            // A new listener is created on every call, so its debounce timer starts fresh each
            // time data is rendered.
            binding.container.setOnClickListener(
                DebouncedClickListener(
                    400L,
                    actionButton,
                    this
                )
            )
            // A blank or null icon hides the icon view instead of loading it.
            if (actionButton.icon.isNotNullAndNotBlank()) {
                binding.iconImage.setVisibility(true)
                ImageLoadRequest.ImageRequestBuilder(
                    binding.iconImage,
                    url = actionButton.icon
                )
                    .setPlaceholder(R.drawable.img_harry_potter_banner)
                    .loadWithState()
            } else {
                binding.iconImage.setVisibility(false)
            }
        } else {
            binding.subtitleText.setVisibility(false)
            binding.container.setOnClickListener(null)
            binding.iconImage.setVisibility(false)
        }
    }

    /**
     * The Lottie URL takes priority and loops forever. Only an exception thrown while setting up
     * the animation switches to the fallback image. Load failures reported later reach the failure
     * listener and are just logged, leaving the view without a fallback. When neither URL is
     * present, the view is left untouched.
     */
    private fun setLottieIcon(lottieWidget: LottieFallbackWidget?) {
        if (lottieWidget?.lottieUrl().isNotNullAndNotEmpty()) {
            try {
                binding.animationView.setFailureListener { e ->
                    CrashlyticsLogger.recordError(Throwable("failed to load lottie - $e"))
                }
                binding.animationView.setAnimationFromUrl(lottieWidget?.lottieUrl())
                binding.animationView.repeatCount = LottieDrawable.INFINITE
                binding.animationView.playAnimation()
            } catch (exception: java.lang.Exception) {
                ImageLoadRequest.ImageRequestBuilder(
                    binding.animationView,
                    lottieWidget?.fallbackImageUrl()
                )
                    .loadWithState()
                CrashlyticsLogger.log(
                    "Invalid animation url - ${lottieWidget?.lottieUrl()}"
                )
            }
        } else if (lottieWidget?.fallbackImageUrl().isNotNullAndNotEmpty()) {
            ImageLoadRequest.ImageRequestBuilder(
                binding.animationView,
                lottieWidget?.fallbackImageUrl()
            ).loadWithState()
        }
    }

    private fun setTitle(title: SpanText?) {

        // Without title text the view is set to GONE, so it takes no space in the layout.
        if (title?.text.isNotNullAndNotEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = spannedText(
                title?.text,
                title?.span,
                null,
            )
        } else binding.titleText.visibility = View.GONE
    }

    /**
     * Each of the three setters shows, hides or resets its own views, so this can safely re-render
     * a view that held other data.
     */
    fun renderData(
        data: HeaderWidget2,
    ) {
        setTitle(data.title())
        setActionButton(data.widgetData()?.actionButton)
        setLottieIcon(data.headerIcon())
    }

    fun bind(
        data: HeaderWidget2,
        widgetCallback: WidgetCallback
    ) {
        this.widgetCallback = widgetCallback
        widgetCallback.lifeCycle?.addObserver(this)
        // The content views are hidden and the shimmer runs while a LazyLoadAction goes out
        // through onClick. Its URL and reference id are both null when lazyLoadData is absent.
        if (data.needToLazyLoad()) {
            binding.animationView.setVisibility(false)
            binding.titleText.setVisibility(false)
            binding.subtitleText.setVisibility(false)
            binding.shimmerLayout.setVisibility(true)
            binding.shimmerLayout.startShimmer()
            widgetCallback.onClick(
                LazyLoadAction(
                    lazyLoadUrl = data.lazyLoadData?.targetUrl,
                    widgetId = data.lazyLoadData?.reference_id
                )
            )
        } else {
            // Only the animation view is made visible here; the title and subtitle get their
            // visibility from renderData.
            binding.shimmerLayout.setVisibility(false)
            binding.shimmerLayout.stopShimmer()
            binding.animationView.setVisibility(true)
            renderData(data)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = HeaderShimmerBinding.bind(this)
    }

    /**
     * The first tap is accepted as long as elapsedRealtime is already at least debounceMs, because
     * lastClickTime starts at 0. With 400 ms, taps at 10000, 10300 and 10450 are accepted, dropped
     * (300 < 400) and accepted.
     */
    private class DebouncedClickListener(
        private val debounceMs: Long,
        private val button: ActionButton,
        private val layout: HeaderWidgetLayout
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0L

        override fun onClick(v: View) {
            val currentTime = SystemClock.elapsedRealtime()

            // Dropped taps do not touch lastClickTime, so the window always counts from the last
            // accepted tap.
            if (currentTime - lastClickTime >= debounceMs) {
                button.action?.let { action ->
                    layout.widgetCallback.onItemClicked(action)
                }
                // The time is stamped even when the button has no action, so taps on such a button
                // are throttled too.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }
}
