/*
 * Sends the final age-verification request and wraps its outcome in a ResultWrapper. It also turns
 * the callback-based face-match call into a suspend function. The face-match path goes through
 * consumeResponseSuspendedWrapper. That method hands a FaceMatchCallback to the caller's lambda
 * and suspends until onResult fires.
 */
package `in`.calteria.revampedageverification.finalverification.datasource

import co.belrabex.hypersnapsdk.objects.HVError
import co.belrabex.hypersnapsdk.objects.HVResponse

import com.calteria.activities.ChatApplication

import callbacks.FaceMatchCallback

import `in`.calteria.extensions.isNotNull
import `in`.calteria.revampedageverification.finalverification.data.api.AgeVerifyFinalConfirmationAPI
import `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationRequest
import `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse
import `in`.calteria.revampedageverification.finalverification.util.AgeVerifyFailureException
import `in`.calteria.revampedageverification.finalverification.util.ResultWrapper
import `in`.calteria.revampedageverification.finalverification.util.AgeVerifyFailureExceptionKt.parseError

import logging.CrashlyticsLogger

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

import network.FaceMatchNetworkHelper

import org.json.JSONObject

import javax.inject.Inject

class AgeVerifyFinalConfirmationRemoteDSImpl @Inject constructor(
    private val api: AgeVerifyFinalConfirmationAPI
) :
    AgeVerifyFinalConfirmationRemoteDS {


    /**
     * Suspends until the callback given to function reports. If function never invokes it, the
     * coroutine stays suspended until cancelled.
     */
    private suspend fun consumeResponseSuspendedWrapper(function: (result: FaceMatchCallback) -> Unit): Pair<HVResponse?, HVError?> =
        suspendCancellableCoroutine { cont ->
            function(object : FaceMatchCallback {
                override fun onResult(result: HVError?, response: HVResponse?) {
                    // A non-null response wins and any error passed with it is dropped, giving
                    // (response, null). Otherwise the pair is (null, result), which is (null,
                    // null) when both are null.
                    if (response != null) {
                        cont.resume(Pair(response, null), null)
                    } else {
                        cont.resume(Pair(null, result), null)
                    }
                }
            })
        }

    override suspend fun makeCalteriaVerificationCall(request: AgeVerifyFinalConfirmationRequest,
                                                   errorTitle: String?
                                                   ):
            ResultWrapper<AgeVerifyFinalConfirmationResponse> {
        try {
            val response = api.calteriaAgeVerification(request)
            // A successful status with a null body falls to the error branch, where errorBody() is
            // null for a successful Retrofit response, so parseError receives null.
            if (response.isSuccessful && response.body().isNotNull()) {
                return ResultWrapper.Success(response.body()!!)
            } else {
                // The error body can only be read once, so it is kept for parsing and logging.
                val errorBody = response.errorBody()?.string()
                val errorResponse = parseError(errorBody)
                CrashlyticsLogger.errorTagged("AGE_VERIFY_FINAL_ERROR :", errorBody.toString(), null)
                // The code comes from the parsed body when parsing succeeds, otherwise from the
                // HTTP status. Example: a 502 reply with an unparsable body gives an exception
                // built from 502.
                return if (errorResponse != null) {
                    ResultWrapper.Error(
                        AgeVerifyFailureException(errorResponse.code.toInt(), errorTitle),
                        errorResponse
                    )
                } else {
                    ResultWrapper.Error(
                        AgeVerifyFailureException(response.code(), errorTitle),
                        null
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being turned into an
            // Error result by the handler below.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsLogger.recordError(e)
            return ResultWrapper.Error(
                Throwable("Some api error"),
                null
            )
        }
    }

    override suspend fun makeBelraBexFaceMatchVerificationCall(
        docImageUri: String,
        faceImageUri: String,
        endPoint: String,
        headers: JSONObject?,
        payload: JSONObject?
    ): Pair<HVResponse?, HVError?> {
        // The image URIs go to makeFaceMatchCall with the face image first, the reverse of this
        // method's parameter order.
        return consumeResponseSuspendedWrapper { callback ->
            FaceMatchNetworkHelper.makeFaceMatchCall(ChatApplication.getInstance(), endPoint, faceImageUri, docImageUri, payload, headers, callback)
        }
    }


}
