package `in`.calteria.revampedageverification.hypervergesdk

import android.content.Context
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.objects.d_2
import co.belrabex.hypersnapsdk.objects.e_2
import co.belrabex.hypersnapsdk.objects.g_2
import i4.b_2
import `in`.calteria.revampedageverification.interfaces.BelraBexIdSDKCallBacks
import org.json.JSONObject

object BelraBexIdSDKHelper {
    fun startIdVerification(
        belraBexIdSDKCallBacks: BelraBexIdSDKCallBacks,
        context: Context,
        docConfig: d_2,
        avFlowId: String,
        ocrEndpoint: String
    ) {
        var json: JSONObject = JSONObject()
        json.put("uuid", avFlowId)
            // The headers argument is the same {"uuid": avFlowId} JSON the face flow sends, so
            // both captures carry one flow id.
            docConfig.setOCRDetails(
                ocrEndpoint,
                d_2.b_2.FRONT,
                null,
                json.toString()
            )
            // Must follow setOCRDetails, since docConfig is handed to the activity here.
            HVDocsActivity.b2(
                context,
                docConfig,
                b_2 { error: e_2?, result: g_2? ->
                    if (error != null)
                        // An error wins over any result; otherwise result, possibly null, goes to
                        // success.
                        belraBexIdSDKCallBacks.onErrorDocumentCapture(error)
                    else
                        belraBexIdSDKCallBacks.onSuccessDocumentCapture(result)
                })

    }
}
