/*
 * Starts document capture with the flow id attached as a JSON string to the front-side OCR
 * details, then routes the capture callback to one of the two BelraBexIdSDKCallBacks methods.
 */
package `in`.calteria.revampedageverification.hypervergesdk

import android.content.Context
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.objects.HVDocConfig
import co.belrabex.hypersnapsdk.objects.HVError
import co.belrabex.hypersnapsdk.objects.HVResponse
import i4.DocCaptureCallback
import `in`.calteria.revampedageverification.interfaces.BelraBexIdSDKCallBacks
import org.json.JSONObject

object BelraBexIdSDKHelper {
    fun startIdVerification(
        belraBexIdSDKCallBacks: BelraBexIdSDKCallBacks,
        context: Context,
        docConfig: HVDocConfig,
        avFlowId: String,
        ocrEndpoint: String
    ) {
        var json: JSONObject = JSONObject()
        json.put("uuid", avFlowId)
            // This sets ocrEndpoint for the FRONT side only, passing null as the third argument
            // and the uuid JSON string as the fourth.
            docConfig.setOCRDetails(
                ocrEndpoint,
                HVDocConfig.DocumentSide.FRONT,
                null,
                json.toString()
            )
            HVDocsActivity.start(
                context,
                docConfig,
                DocCaptureCallback { error: HVError?, result: HVResponse? ->
                    if (error != null)
                        // As with face capture, an error takes precedence, and the success
                        // callback may receive a null result.
                        belraBexIdSDKCallBacks.onErrorDocumentCapture(error)
                    else
                        belraBexIdSDKCallBacks.onSuccessDocumentCapture(result)
                })

    }
}
