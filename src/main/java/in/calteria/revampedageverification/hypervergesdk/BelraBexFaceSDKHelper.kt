package `in`.calteria.revampedageverification.hypervergesdk

import android.content.Context
import co.belrabex.hypersnapsdk.activities.HVFaceActivity
import co.belrabex.hypersnapsdk.objects.e_2
import co.belrabex.hypersnapsdk.objects.f_2
import co.belrabex.hypersnapsdk.objects.g_2
import i4.c_2
import `in`.calteria.revampedageverification.interfaces.BelraBexFaceSDKCallbacks
import org.json.JSONObject

object BelraBexFaceSDKHelper {
    fun startFaceVerification(
        belraBexFaceSDKCallBacks: BelraBexFaceSDKCallbacks,
        context: Context?,
        faceConfig: f_2,
        avFlowId: String
        ) {
        var json: JSONObject = JSONObject()
        json.put("uuid", avFlowId)
        // Replaces any headers already on faceConfig with only the flow id, e.g. {"uuid":"abc"}.
        faceConfig.headers = json.toString()
        // context!! throws before the SDK starts if the caller passes null.
        HVFaceActivity.P0(
            context!!,
            faceConfig,
            c_2 { error: e_2?, result: g_2? ->
                if (error != null)
                    // An error wins over any result; otherwise result, possibly null, goes to
                    // success.
                    belraBexFaceSDKCallBacks.onErrorFaceCapture(error)
                else
                    belraBexFaceSDKCallBacks.onSucessFaceCapture(result)
            })
    }
}
