/*
 * Shows the ID-document instruction screen, makes sure the camera permission is granted, launches
 * the BelraBex ID SDK, and turns its callbacks into Mobius events. The ID name given to
 * newInstance is stored in the arguments under the TAG key. It is reused in the capture
 * description and in the captured-ID analytics event. A throttled capture button either starts the
 * SDK directly or first asks for the camera permission. The permission callback then starts the
 * SDK or offers a dialog that leads to the app's system settings. SDK results come back through
 * onSuccessDocumentCapture and onErrorDocumentCapture, which post events to the shared view model.
 */
package `in`.calteria.revampedageverification.fragments

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import co.belrabex.hypersnapsdk.objects.HVDocConfig
import co.belrabex.hypersnapsdk.objects.HVError
import co.belrabex.hypersnapsdk.objects.HVResponse
import com.calteria.obvetec.R
import com.calteria.user.databinding.ToolbarScreenBinding
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.revampedageverification.hypervergesdk.BelraBexIdSDKHelper
import `in`.calteria.revampedageverification.interfaces.BelraBexIdSDKCallBacks
import `in`.calteria.revampedageverification.model.AgeVerificationModel
import `in`.calteria.revampedageverification.util.BelraBexResponseVerifier
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEffect
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEvent
import `in`.calteria.revampedageverification.viewmodel.AnalyticsEvent
import `in`.calteria.revampedageverification.viewmodel.BelraBexIdCaptureErrorEvent
import `in`.calteria.revampedageverification.viewmodel.BelraBexOCRCaptureSuccessEvent
import `in`.calteria.store.base.BaseMobiusVVMFragment
import logging.CrashLogUtil

class IdInstructionsFragment :
    BaseMobiusVVMFragment<AgeVerificationModel, AgeVerificationEvent, AgeVerificationEffect,Any>(),
    BelraBexIdSDKCallBacks{

    private lateinit var binding: ToolbarScreenBinding
    private lateinit var toolbar:Toolbar
    override fun layoutResId(): Int = R.layout.fragment_id_instructions
    companion object {
        @JvmStatic
        fun newInstance(idName: String): IdInstructionsFragment {
            return IdInstructionsFragment().apply {
                arguments = getBundle(idName)
            }
        }

        // Also used as the bundle key for the ID name
        const val TAG = "IdInstructionsFragment"

        /**
         * The bundle has a single entry keyed by TAG. When the key is missing, later getString
         * calls yield null.
         */
        fun getBundle(idName : String): Bundle {
            return Bundle().apply {
                putString(TAG,idName)
            }
        }
    }

    override fun render(model: AgeVerificationModel) {
        //No op
    }

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires. Each launch routes the user's answer back to this lambda.
     */
    internal val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            CrashLogUtil.infoF("DEBUG","permission granted")
            startIdVerificationScreen()
        } else {
            CrashLogUtil.infoF("DEBUG","permission denied")
            // On denial, the dialog's OK button opens this app's settings page, where the
            // permission can be granted by hand. Cancel has no listener and only dismisses the
            // dialog.
            showMessageOKCancel(
                getString(R.string.camera_permission_alert_box_title), getString(R.string.camera_permission_alert_box_subtitle),
                DialogInterface.OnClickListener { dialog, which -> openSetting() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ToolbarScreenBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setup()
    }

    private fun openSetting(){
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package-scheme URI with the host activity's package name makes the settings screen
        // open on this app's details page.
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun setup(){
        toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.backbutton)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.btnCapture.setOnClickListener(object : View.OnClickListener {
            // The throttle state lives in this listener object, so it lasts only as long as the
            // listener is attached.
            private var lastClickTime = 0L
            private val throttleTime = 400L
            override fun onClick(v: View) {
                // Taps within 400 ms of the last accepted tap are ignored. With lastClickTime at
                // 5000, a tap at 5300 gives 300 < 400 and returns, while a tap at 5400 goes
                // through. Ignored taps do not move lastClickTime.
                if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
                    return
                }
                if (checkPermission()) {
                    startIdVerificationScreen()
                } else {
                    requestPermission.launch(Manifest.permission.CAMERA)
                }
                // Posted on every accepted tap, whether the SDK starts now or only the permission
                // request is launched.
                postEvent(AnalyticsEvent(`in`.calteria.analytics.AnalyticsEvent.ID_INSTRUCTION_CONTINUE_CLICKED.value))
                // Stamped after the work above, so the 400 ms window is counted from when this tap
                // was handled.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        postEvent(AnalyticsEvent(`in`.calteria.analytics.AnalyticsEvent.ID_INSTRUCTION_PAGE_LOAD.value))
    }

    private fun showMessageOKCancel(
        title: String,
        message: String,
        okListener: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), okListener)
            .setNegativeButton(getString(R.string.cancel), null)
            .create()
            .show()
    }

    fun checkPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED)
    }

    private fun constructHVDocConfig(): HVDocConfig {
        val docConfig = HVDocConfig()
        docConfig.shouldShowFlashIcon = false
        docConfig.docReviewDescription = "Please ensure that the details on the ID are clearly visible"
        docConfig.docReviewTitle = "Review the photo"
            // The ID name is put into the capture description only when arguments exist; otherwise
            // this config sets no capture description.
            arguments?.let { docConfig.docCaptureDescription ="Please ensure your ${it.getString(TAG)} is within the box and is captured without any glare" }
         docConfig.titleTypeFace = R.font.gilroy_semi_bold
        docConfig.descTypeFace = R.font.gilroy_medium
        docConfig.docCaptureTitle = "Take a photo of Govt. ID "
        docConfig.docCaptureSubText = "Front side"
        docConfig.shouldShowReviewScreen = true
        return docConfig
    }

    /**
     * Both avFlowId and belraBexEndpoints come from landingResponse. Without a flow id, the
     * error is logged and the activity finishes. This is reached both from the button and the
     * permission callback.
     */
    internal fun startIdVerificationScreen() {
        // Only avFlowId is tested. Because it is read through landingResponse?., a non-null flow
        // id means landingResponse was non-null, which the !! calls below rely on.
        if (context != null && isNotNullAndNotEmpty(
                viewModel.model.landingResponse?.avFlowId
            )
        ) {
            val config = constructHVDocConfig()
            BelraBexIdSDKHelper.startIdVerification(
                this@IdInstructionsFragment,
                requireContext(),
                config,
                viewModel.model.landingResponse?.avFlowId!!,
                viewModel.model.landingResponse!!.belraBexEndpoints.belrabexOcrEndpoint
            )
            postEvent(AnalyticsEvent(`in`.calteria.analytics.AnalyticsEvent.BELRABEX_ID_SCREEN_STARTED.value))
        } else {
            CrashLogUtil.errorFBelraBex(TAG,"Initiate API failed. ${viewModel.model.landingErrorResponse}")
            activity?.finish()
        }
    }

    override fun onErrorDocumentCapture(error: HVError?) {
        // As on the face screen, code 3 posts nothing; other codes or a null error post an ID
        // error event.
        val cancelledByUser = error?.errorCode == 3
        if (!cancelledByUser) {
            postEvent(BelraBexIdCaptureErrorEvent(Throwable(error?.errorMessage)))
        }
    }

    override fun onSuccessDocumentCapture(belraBexResult: HVResponse?) {
        // When the verifier returns null, neither the success event nor the captured-ID analytics
        // event is posted.
        val result = BelraBexResponseVerifier.getSuccessEventIfValid(
            belraBexResult,
            requireContext()
        )
        if (result != null) {
            postEvent(
                BelraBexOCRCaptureSuccessEvent(
                    result.docURI,
                    result.checksum,
                    result.result
                )
            )

            arguments?.let {
                // id_name carries the name given to newInstance, or null when the key is absent.
                val idType = mapOf(
                    "id_name" to it.getString(TAG)
                )
                postEvent(AnalyticsEvent(`in`.calteria.analytics.AnalyticsEvent.BELRABEX_ID_CAPTURED.value,idType))
            }

        }
    }
}
