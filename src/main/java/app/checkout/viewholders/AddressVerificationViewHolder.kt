/*
 * Draws the address verification blocker: a looping Lottie animation loaded from a URL and sized
 * from the screen width, two spanned texts, a remote icon drawn left of one text, and a row of
 * action buttons built from the model. Asynchronous animation load failures and a
 * MalformedURLException are recorded through CrashlyticsLogger, and the exception case also hides
 * the animation. Each bind ends by logging a widget-viewed analytics event with the model's
 * eventMeta.
 */
package app.checkout.viewholders

import com.calteria.user.R
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.calteria.utils.CalteriaUtils
import app.home.widgets.ActionButtonsHolder
import app.images.ImageLoadRequest
import app.ui.binding.LottieLoaderBinding2
import logging.CrashlyticsLogger
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.AddressVerificationBlockerWidget
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import java.net.MalformedURLException
import json.adapters.WidgetModel
import kotlin.math.ceil
import widget.WidgetCallback

class AddressVerificationViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    private val binding = LottieLoaderBinding2.bind(itemView)

    // Height-to-width ratio of the animation view
    private val aspectRatio = 0.445f

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        render(model as AddressVerificationBlockerWidget, widgetCallback)
    }

    private fun render(model: AddressVerificationBlockerWidget, widgetCallback: WidgetCallback) {
        binding.let {
            try {
                it.animationView.let { animation ->

                    //  Remove 16dp margin from left and right
                    // result - the screen width taken for animation view (16 + 16)
                    val width =
                        animation.resources.displayMetrics.widthPixels - (CalteriaUtils.dpToPxRounded(
                            16,
                            animation.context
                        )) * 2
                    animation.setVisibility(true)
                    // Asynchronous load failures arrive here rather than in the catch below, which
                    // only covers a MalformedURLException thrown while this block runs.
                    animation.setFailureListener { throwable -> reportLoadFailure(throwable) }
                    animation.setAnimationFromUrl(model.data.animationUrl)
                    // view loops indefinitely
                    animation.repeatCount = LottieDrawable.INFINITE

                    animation.playAnimation()
                    // Height is width times 0.445, rounded up: on a 1080 px screen where 16 dp is
                    // 48 px, width is 1080 - 96 = 984 and height is ceil(437.88) = 438.
                    val height = ceil(width * aspectRatio).toInt()
                    // The height is written into the view's existing layout params object; no new
                    // params object is created or set.
                    val params = animation.layoutParams
                    params.height = height

                }
            } catch (exception: MalformedURLException) {
                // Hiding the view keeps the blocker from showing an empty animation area after the
                // URL is rejected.
                CrashlyticsLogger.recordError(Throwable("Invalid animation url - ${model.data.animationUrl}"))
                it.animationView.setVisibility(false)
            }

            // Each text view is filled through showWhenDataIsAvailable from a text and span pair
            // in the model.
            it.subtitleText.showWhenDataIsAvailable(
                spannedText(
                    model.data.title.text,
                    model.data.title.span,
                )
            )
            it.titleText.showWhenDataIsAvailable(
                spannedText(
                    model.data.subtitle.spanText.text,
                    model.data.subtitle.spanText.span
                )
            )

            it.titleText.let { textView ->
                val drawableSize = CalteriaUtils.dpToPxRounded(24, textView.context)

                val iconUrl = model.data.subtitle.iconUrl
                // The icon is loaded into the text view as a 24 dp square compound drawable on the
                // left, with a placeholder drawable until the load finishes.
                ImageLoadRequest.ImageRequestBuilder(textView, iconUrl)
                    .setPlaceholder(R.drawable.ic_instamart_wide_placeholder)
                    .setCustomHeightWidth(drawableSize, drawableSize)
                    .setTextViewDrawablePosition(ImageLoadRequest.TextViewDrawablePosition.LEFT)
                    .loadWithState()
            }
            it.container.let { container ->
                container.removeAllViews()
                // The weight sum equals the button count, so buttons that each carry weight 1
                // share the row evenly; for example, two buttons take half the width each.
                container.weightSum = model.data.buttons.size.toFloat()
                model.data.buttons.forEach { buttonData ->
                    container.addView(
                        ActionButtonsHolder.createButton(
                            container.context,
                            buttonData,
                            widgetCallback
                        )
                    )
                }
            }
        }

        widgetCallback.logAnalytics(AnalyticsEvent.ADDRESS_VERIFY_WIDGET_VIEWED.value, model.eventMeta)
    }

    companion object {

        /**
         * Wraps the failure's text in a new Throwable so the recorded error carries a fixed
         * prefix.
         */
        private fun reportLoadFailure(e: Throwable) {
            CrashlyticsLogger.recordError(Throwable("failed to load lottie - $e"))
        }
    }
}
