/*
 * Binds a card showing an OTP with a title, an optional subtitle and an OTP chip with an icon.
 * Each text view is filled only through showWhenDataIsAvailable. A tap on the chip sends the
 * model's OTP action through the callback, with rapid repeat taps ignored. A load event is logged
 * on each bind, and the container is what the base holder animates.
 */
package `in`.calteria.revampedtasktracking.viewholder

import android.os.SystemClock
import json.adapters.WidgetModel
import android.view.View
import app.images.ImageLoadRequest
import app.ui.binding.FrameTextBinding
import com.calteria.utils.CalteriaUtils
import `in`.calteria.extensions.setBackgroundWithStroke
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.revampedtasktracking.interfaces.OTPWidgetInfo
import widget.WidgetCallback

class OTPWidgetVH(itemView: View) :
    TrackOrderBaseViewHolder<OTPWidgetInfo>(itemView) {
    companion object {
        const val LAYOUT = 2131559088
    }

    private val binding = FrameTextBinding.bind(itemView)
    private val animationLayout: View = binding.container
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as OTPWidgetInfo
        with(binding) {
            // Converts 20 dp to pixels once, used as both the icon's width and height.
            val iconSize = CalteriaUtils.dpToPxRounded(20, root.context)
            textThree.showWhenDataIsAvailable(
                spannedText(model.title().text, model.title().span, textThree.context)
            )

            textTwo.showWhenDataIsAvailable(
                spannedText(model.subtitle()?.text, model.subtitle()?.span, textThree.context)
            )
            // Each bind sets a new listener with its own lastClickTime, so the debounce restarts
            // after a rebind. Taps within 400 ms of the last handled tap are dropped: handled at
            // 1000 ms, a tap at 1300 is ignored and one at 1450 is handled. Only handled taps
            // update the timestamp.
            textOne.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                    widgetCallback.onItemClicked(model.otpAction())
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
            // One color serves as both fill and stroke.
            textOne.setBackgroundWithStroke(model.otpBackgroundColor(), model.otpBackgroundColor())
            textOne.showWhenDataIsAvailable(
                spannedText(model.otpText().text, model.otpText().span, textThree.context)
            )

            ImageLoadRequest
                .ImageRequestBuilder(
                    textOne,
                    model.otpIcon()
                )
                .setCustomHeightWidth(iconSize, iconSize)
                .loadWithState()

            widgetCallback.logAnalytics("otp_widget_load_track_order", model.eventMeta)
        }
    }

    override fun getAnimationLayout(): View {
        return animationLayout
    }
}
