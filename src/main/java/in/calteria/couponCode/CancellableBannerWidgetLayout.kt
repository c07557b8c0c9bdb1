/*
 * Custom layout that draws a dismissible banner widget: an image sized to the screen width, an
 * optional click action and a close button. The binding is made in onFinishInflate. updateData
 * stores the callback, then sets the image, the action, the dismiss icon and the dismiss handler.
 * Both click handlers forward through widgetCallback, so updateData must run before any click.
 */
package `in`.calteria.couponCode

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.images.ImageLoadRequest
import app.ui.binding.CancellableBannerBinding
import com.calteria.utils.ViewUtils
import `in`.core.RemoveWidgetAction
import `in`.calteria.couponCode.model.CancellableBannerWidget
import `in`.calteria.home.action.HomeScreenAction
import widget.WidgetCallback
import kotlin.math.ceil

class CancellableBannerWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Stays null until onFinishInflate binds it; the safe calls make earlier updates do nothing.
     */
    private var _binding: CancellableBannerBinding? = null
    /**
     * Set by updateData; a click before that throws, because the property is lateinit.
     */
    lateinit var widgetCallback: WidgetCallback

    private fun loadImage(imageView: AppCompatImageView?, url: String?) {
        imageView?.run {
            ImageLoadRequest.ImageRequestBuilder(
                this,
                url
            )
                .setRadius(FLOAT_8)
                .loadWithState()
        }
    }

    private fun setBannerAction(action: HomeScreenAction?) {
        // With a null action, the banner is left with no click handler.
        _binding?.root?.setOnClickListener(null)
        // Each bind installs a new listener, so the debounce timer starts fresh for every model.
        action?.let {
            _binding?.root?.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    // Ignore clicks that come within 400 ms of the last handled one
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                        return
                    }
                    widgetCallback.onItemClicked(action)
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
    }


    /**
     * The width is the screen width minus 16 dp on each side, and the height is width times ratio,
     * rounded up. For example, if dpToPx gives 48, a 1080 px screen gives a width of 984, and a
     * ratio of 0.5 gives a height of 492.
     */
    private fun setBannerUI(imageUrl: String?, ratio: Float) {
        _binding?.leftIcon?.run {
            val screenWidth = this.resources.displayMetrics.widthPixels
            val width = screenWidth - ViewUtils.dpToPx(this.context, CONST_16) * CONST_2
            val height = ceil(width * ratio).toInt()
            this.layoutParams.height = height
            this.layoutParams.width = width
        }
        loadImage(_binding?.leftIcon, imageUrl)
    }


    /**
     * The position is captured when the listener is built, so removal uses the adapter position
     * from the last bind.
     */
    private fun setDismissAction(widgetPosition: Int) {
        _binding?.closeButton?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // Ignore clicks that come within 400 ms of the last handled one
                if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                    return
                }
                widgetCallback.onClick(RemoveWidgetAction(widgetPosition = widgetPosition))
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to children that are already inflated, so _binding is set only when this layout is
        // inflated from XML.
        _binding = CancellableBannerBinding.bind(this)
    }

    fun updateData(
        model: CancellableBannerWidget,
        widgetCallback: WidgetCallback,
        widgetPosition: Int
    ) {
        // Stored before the handlers are set, since they read it at click time.
        this.widgetCallback = widgetCallback
        setBannerUI(imageUrl = model.data.imageUrl, ratio = model.data.aspectRatio)
        setBannerAction(model.action)
        setDismissButtonUI(model.data.dismissIcon)
        setDismissAction(widgetPosition = widgetPosition)
    }

    private fun setDismissButtonUI(imageUrl: String?) {
        loadImage(_binding?.closeButton, imageUrl)
    }

    companion object {
        private const val CONST_2 = 2
        private const val FLOAT_8 = 8f
        private const val CONST_16 = 16
    }
}
