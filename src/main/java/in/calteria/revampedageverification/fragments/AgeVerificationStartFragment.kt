/*
 * Shows the start screen of the age verification flow from the landing response already held in
 * the view model's model, and lets the user begin verification. The view is bound in
 * onViewCreated, and onActivityCreated then runs setup, which wires the toolbar and a throttled
 * action button and fills the screen. The start screen content is read once, during setup. If it
 * is missing, the error is logged and the activity is closed. A button press is only forwarded as
 * an event to the Mobius loop.
 */
package `in`.calteria.revampedageverification.fragments

import com.calteria.user.R
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.images.ImageLoadRequest
import app.ui.binding.ActivityBinding
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.spannedText
import `in`.calteria.revampedageverification.model.AgeVerificationModel
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEffect
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEvent
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationStartClickEvent
import `in`.calteria.store.base.BaseMobiusVVMFragment
import logging.CrashlyticsLogger

class AgeVerificationStartFragment :
    BaseMobiusVVMFragment<AgeVerificationModel, AgeVerificationEvent, AgeVerificationEffect, Any>() {
    /**
     * Set in onViewCreated, which runs before onActivityCreated, so setup can read it.
     */
    private lateinit var binding: ActivityBinding
    private lateinit var toolbar: Toolbar
    override fun layoutResId() = R.layout.activity

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setup()
    }

    private fun setup() {
        toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        // Back finishes the whole host activity, so it leaves the flow rather than popping a
        // fragment.
        toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        setupUI()
        binding.actionButton.setOnClickListener(object : View.OnClickListener {
            // Starts at 0, so the first click is handled: elapsed time since boot is well past 400
            // ms by then.
            private var lastClickTime: Long = 0

            // Ignores repeated clicks within 400 ms of the last handled one.
            override fun onClick(v: View) {
                // For example, with a click handled at 10000 ms, a click at 10300 is dropped (300
                // < 400) and a click at 10450 is handled.
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) return
                postEvent(AgeVerificationStartClickEvent)
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }



    private fun setupUI() {
        val landingResponse = viewModel.model.landingResponse
        // Either a null response or null start content takes the error branch below.
        if (landingResponse != null && landingResponse.startScreenContent != null) {
            val uiContent = landingResponse.startScreenContent!!
            ImageLoadRequest.ImageRequestBuilder(binding.primaryImage, uiContent.infoTextIcon)
                .loadWithState()

            ImageLoadRequest.ImageRequestBuilder(binding.secondaryImage, uiContent.topIcon)
                .loadWithState()

            binding.captionText.text = spannedText(
                uiContent.title.text,
                uiContent.title.span,
                binding.captionText.context
            )

            binding.subtitleText.text = spannedText(
                uiContent.subtitle.text,
                uiContent.subtitle.span,
                binding.subtitleText.context
            )
            // Clears earlier bullet rows so that running setup again does not duplicate the steps.
            binding.contentLayout.removeAllViews()
            for (text in uiContent.verificationSteps) {
                // The row is inflated with attachToRoot false, so the layout parameters come from
                // contentLayout, and it is added explicitly with addView.
                val dot = LayoutInflater.from(binding.contentLayout.context)
                    .inflate(R.layout.item_verification_bullet_points, binding.contentLayout, false)
                val textView: TextView = dot.findViewById(R.id.bullet_text_view)
                textView.text = spannedText(text.text, text.span, textView.context)
                binding.contentLayout.addView(dot)
            }

            binding.titleText.text = spannedText(
                uiContent.infoText.text,
                uiContent.infoText.span,
                binding.titleText.context
            )

            binding.actionButton.text = uiContent.button.text
            // The page-load analytics event is posted only when the content rendered.
            postEvent(
                `in`.calteria.revampedageverification.viewmodel.AnalyticsEvent(
                    AnalyticsEvent.AGE_VERIFICATION_PAGE_LOAD.value
                )
            )

        } else {
            // Logs the stored landing error response with the message, then closes the activity,
            // since there is nothing to show.
            CrashlyticsLogger.errorTagged(TAG, "Initiate API failed. ${viewModel.model.landingErrorResponse}", null)
            activity?.finish()
        }
    }

    /**
     * The screen is built once in setupUI, so model updates do not redraw it.
     */
    override fun render(model: AgeVerificationModel) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super so the binding exists before any later lifecycle callback uses it.
        binding = ActivityBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val TAG = "AgeVerificationStartFragment"

        @JvmStatic
        fun newInstance(): AgeVerificationStartFragment {
            return AgeVerificationStartFragment()
        }
    }
}
