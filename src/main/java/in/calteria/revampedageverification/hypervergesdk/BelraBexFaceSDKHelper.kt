/*
 * Starts face capture with the flow id attached: the id goes into the config's headers as JSON,
 * then HVFaceActivity.start runs and its callback is routed to exactly one
 * BelraBexFaceSDKCallbacks method.
 */
package `in`.calteria.revampedageverification.hypervergesdk

import android.content.Context
import co.belrabex.hypersnapsdk.activities.HVFaceActivity
import co.belrabex.hypersnapsdk.objects.HVError
import co.belrabex.hypersnapsdk.objects.HVFaceConfig
import co.belrabex.hypersnapsdk.objects.HVResponse
import i4.FaceCaptureCallback
import `in`.calteria.revampedageverification.interfaces.BelraBexFaceSDKCallbacks
import org.json.JSONObject

object BelraBexFaceSDKHelper {
    fun startFaceVerification(
        belraBexFaceSDKCallBacks: BelraBexFaceSDKCallbacks,
        context: Context?,
        faceConfig: HVFaceConfig,
        avFlowId: String
        ) {
        var json: JSONObject = JSONObject()
        json.put("uuid", avFlowId)
        // This replaces any headers already on faceConfig, for example with {"uuid":"abc"} when
        // avFlowId is "abc".
        faceConfig.headers = json.toString()
        HVFaceActivity.start(
            context!!,
            faceConfig,
            FaceCaptureCallback { error: HVError?, result: HVResponse? ->
                if (error != null)
                    // A non-null error wins even if a result is also present; otherwise the
                    // success callback gets a result that may be null.
                    belraBexFaceSDKCallBacks.onErrorFaceCapture(error)
                else
                    belraBexFaceSDKCallBacks.onSucessFaceCapture(result)
            })
    }
}
