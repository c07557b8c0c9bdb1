/*
 * Shows the face-capture instruction screen, hands the user off to the BelraBex face SDK, and
 * turns the SDK's callbacks into Mobius events. The continue button reads avFlowId from the view
 * model's landing response, builds an HVFaceConfig and starts the SDK with this fragment as the
 * callback target. Without a flow id it logs the landing error and finishes the activity. Results
 * come back through onSucessFaceCapture and onErrorFaceCapture, which post success or error events
 * to the same view model.
 */
package `in`.calteria.revampedageverification.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import co.belrabex.hypersnapsdk.objects.HVError
import co.belrabex.hypersnapsdk.objects.HVFaceConfig
import co.belrabex.hypersnapsdk.objects.HVResponse
import com.calteria.obvetec.R
import com.calteria.user.databinding.ToolbarLayoutBinding
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.revampedageverification.hypervergesdk.BelraBexFaceSDKHelper
import `in`.calteria.revampedageverification.interfaces.BelraBexFaceSDKCallbacks
import `in`.calteria.revampedageverification.model.AgeVerificationModel
import `in`.calteria.revampedageverification.util.BelraBexResponseVerifier
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEffect
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEvent
import `in`.calteria.revampedageverification.viewmodel.AnalyticsEvent
import `in`.calteria.revampedageverification.viewmodel.BelraBexFaceCaptureErrorEvent
import `in`.calteria.revampedageverification.viewmodel.BelraBexFaceCaptureSuccessEvent
import `in`.calteria.store.base.BaseMobiusVVMFragment
import logging.CrashLogUtil

class FaceInstructionsFragment : BaseMobiusVVMFragment<AgeVerificationModel, AgeVerificationEvent, AgeVerificationEffect,Any>(),BelraBexFaceSDKCallbacks {

    companion object {
        const val TAG = "FaceInstructionsFragmen"
        @JvmStatic
        fun newInstance() = FaceInstructionsFragment()
    }
    private lateinit var binding: ToolbarLayoutBinding
    private lateinit var toolbar:Toolbar

    override fun layoutResId(): Int = R.layout.fragment_face_instructions

    /**
     * The screen takes nothing from the model; it only posts events and reads viewModel.model
     * directly when the button is pressed.
     */
    override fun render(model: AgeVerificationModel) {
        //No op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setup, run later from onActivityCreated, reads this lateinit binding, so it must be
        // assigned here first or that read would throw.
        binding = ToolbarLayoutBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setup()
    }

    private fun setup() {
        toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.backbutton)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        postEvent(AnalyticsEvent(`in`.calteria.analytics.AnalyticsEvent.FACE_INSTRUCTION_PAGE_LOAD.value))
        binding.actionButton.setOnClickListener {
            postEvent(AnalyticsEvent(`in`.calteria.analytics.AnalyticsEvent.FACE_INSTRUCTION_CONTINUE_CLICKED.value))
            val avFlowId = viewModel.model.landingResponse?.avFlowId
            // Both conditions must hold; the !! on avFlowId below relies on this check having
            // rejected a null flow id.
            if (context != null && isNotNullAndNotEmpty(avFlowId)) {
                val config = constructHVFaceConfig()
                BelraBexFaceSDKHelper.startFaceVerification(
                    this@FaceInstructionsFragment, context, config, avFlowId!!
                )
                postEvent(AnalyticsEvent(`in`.calteria.analytics.AnalyticsEvent.BELRABEX_FACE_SCREEN_STARTED.value))
            } else {
                CrashLogUtil.errorFBelraBex(
                    TAG,
                    "Initiate API failed. ${viewModel.model.landingErrorResponse}"
                )
                activity?.finish()
            }
        }
    }

    /**
     * The title typeface is passed as a font resource id rather than a loaded Typeface.
     */
    private fun constructHVFaceConfig(): HVFaceConfig {
        val faceConfig: HVFaceConfig = HVFaceConfig()
        faceConfig.livenessMode = HVFaceConfig.LivenessMode.TEXTURELIVENESS
        faceConfig.titleTypeface = R.font.gilroy_semi_bold
        faceConfig.faceCaptureTitle = "Take a selfie"
        return faceConfig
    }

    override fun onErrorFaceCapture(error: HVError?) {
        // Errors with code 3 are dropped without an event. Any other code, or a null error (null
        // == 3 is false), posts an error event whose message may be null.
        val cancelledByUser = error?.errorCode == 3
        if (!cancelledByUser) {
            postEvent(BelraBexFaceCaptureErrorEvent(Throwable(error?.errorMessage)))
        }
    }


    override fun onSucessFaceCapture(belraBexResult: HVResponse?) {
        CrashLogUtil.infoFBelraBex(TAG, belraBexResult?.apiResult.toString())
        // A null result means the verifier rejected the response; then no event is posted and the
        // screen stays as it is.
        val result = BelraBexResponseVerifier.getSuccessEventIfValid(
            belraBexResult,
            requireContext()
        )
        if (result != null) {
            postEvent(
                BelraBexFaceCaptureSuccessEvent(
                    result.docURI,
                    result.checksum,
                    result.result
                )
            )
        }
    }
}
