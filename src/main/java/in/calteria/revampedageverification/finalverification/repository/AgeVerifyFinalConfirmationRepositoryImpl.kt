/*
 * Runs the final age-verification step. The face match between the document image and the selfie,
 * and the uploads of both images, run side by side. Once all three finish, the results are
 * checked. If they pass, the face-match raw response and signature go into a final verification
 * request along with the flow data, and that call's result is returned. If they fail, a
 * ResultWrapper.Error wrapping AgeVerifyFailureException is returned, carrying the face-match
 * error code and the source.
 */
package `in`.calteria.revampedageverification.finalverification.repository

import android.net.Uri
import co.belrabex.hypersnapsdk.objects.HVError
import logging.CrashlyticsLogger
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationRequest
import `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse
import `in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData
import `in`.calteria.revampedageverification.finalverification.data.models.ImageUploadStatus
import `in`.calteria.revampedageverification.finalverification.datasource.AgeVerifyFinalConfirmationRemoteDS
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifyFinalConfirmationScreenData
import `in`.calteria.revampedageverification.finalverification.util.AgeVerifyFailureException
import `in`.calteria.revampedageverification.finalverification.util.ImageUploadHelper
import `in`.calteria.revampedageverification.finalverification.util.ResultWrapper
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class AgeVerifyFinalConfirmationRepositoryImpl @Inject constructor(
  private val remoteDS: AgeVerifyFinalConfirmationRemoteDS
) : AgeVerifyFinalConfirmationRepository {

  override suspend fun startAgeVerification(
    ageVerifyFinalConfirmationScreenData: AgeVerifyFinalConfirmationScreenData
  ): ResultWrapper<AgeVerifyFinalConfirmationResponse> {
    with(ageVerifyFinalConfirmationScreenData) {
      // Face match and both image uploads run in parallel
      val jobResult = coroutineScope {
        listOf(
          async {
            makeBelraBexVerification(ageVerifyFinalConfirmationScreenData)
          },
          async {
            // uploadKYCImages is not a suspend function, so each upload blocks the thread of the
            // dispatcher inherited from the caller while it runs.
            uploadKYCImages(docImageUri, docUploadUrl)
          },
          async {
            uploadKYCImages(faceImageUri, selfieUploadUrl)
          }
        ).awaitAll()
      }

      // The results are told apart by runtime type because awaitAll returns one mixed list.
      // Because of type erasure, the Pair filter below matches any Pair, whatever its type
      // arguments.
      val imageUploadResult =   jobResult.filterIsInstance<ImageUploadStatus>()
      val belraBexVerificationResult =  jobResult.filterIsInstance<Pair<BelraBexResponseData?, HVError?>>()

      CrashlyticsLogger.logger.verboseTagged(TAG, "imageUploadResult $imageUploadResult")
      CrashlyticsLogger.logger.verboseTagged(TAG, "belraBexVerificationResult $belraBexVerificationResult")

      if (!isResultValid(imageUploadResult, belraBexVerificationResult)) {

        CrashlyticsLogger.logger.verboseTagged(TAG, "Result is not valid: imageUploadResult $imageUploadResult belraBexVerificationResult $belraBexVerificationResult")

       // The code is read from the HVError of the first face-match pair, and stays null when the
       // match returned data instead of an error.
       val belraBexErrorCode =   if (belraBexVerificationResult.isNotNullAndNotEmpty()) {
         belraBexVerificationResult[0].second?.errorCode
        } else
          null

        return ResultWrapper.Error(
          AgeVerifyFailureException(
            belraBexErrorCode,
            ageVerifyFinalConfirmationScreenData.source
          ), null)
      }

      // isResultValid has already confirmed that first is non-null, so the !! here relies on that
      // check.
      return makeCalteriaVerification(belraBexVerificationResult[0].first!!, ageVerifyFinalConfirmationScreenData)
    }
  }

  /**
   * Turns the data source's reply into exactly one of two outcomes: response data with no error,
   * or null with the data source's error.
   */
  private suspend fun makeBelraBexVerification(ageVerifyFinalConfirmationScreenData: AgeVerifyFinalConfirmationScreenData): Pair<BelraBexResponseData?, HVError?> {
    val transactionId = ageVerifyFinalConfirmationScreenData.avFlowId
    val otherParams = JSONObject()
    // The flow id is sent as "uuid" so that the face-match call can be linked to this verification
    // flow.
    otherParams.put("uuid", transactionId)

        val belraBexVerificationResult = remoteDS.makeBelraBexFaceMatchVerificationCall(
          ageVerifyFinalConfirmationScreenData.docImageUri.toString(),
          ageVerifyFinalConfirmationScreenData.faceImageUri.toString(),
          ageVerifyFinalConfirmationScreenData.faceMatchEndPoint,
          otherParams,
          null
        )

    return if (belraBexVerificationResult.first != null) {
      val result = belraBexVerificationResult.first!!
      // A string template turns a missing header map or a missing header into the literal text
      // "null", not a Kotlin null.
      val rawResponse = "${result.apiHeaders?.get("X-HV-Raw-Response")}"
      val responseSignature = "${result.apiHeaders?.get("X-HV-Response-Signature")}"
      Pair(BelraBexResponseData(rawResponse, responseSignature), null)
    } else {
      Pair(null, belraBexVerificationResult.second)
    }
  }

  /**
   * Builds the request from the screen data and the face-match response, then returns the data
   * source's ResultWrapper unchanged.
   */
  private suspend fun makeCalteriaVerification(
    belraBexResponseData: BelraBexResponseData,
    finalConfirmationData: AgeVerifyFinalConfirmationScreenData
  ): ResultWrapper<AgeVerifyFinalConfirmationResponse> {
    val calteriaVerificationCallResponse  = remoteDS.makeCalteriaVerificationCall(
      AgeVerifyFinalConfirmationRequest(
        finalConfirmationData.avFlowId,
        finalConfirmationData.liveness,
        belraBexResponseData,
        finalConfirmationData.ocr,
        finalConfirmationData.minimumAgeRequired,
        finalConfirmationData.ageVerificationSubtag
      ),
      finalConfirmationData.source
    )

    return calteriaVerificationCallResponse
  }

  private fun uploadKYCImages(uriString: Uri, url: String): ImageUploadStatus {
    return ImageUploadHelper.uploadImage(uriString, url)
  }

  /**
   * Valid only when the face-match list holds a first pair whose data is non-null, and exactly two
   * upload statuses exist, one for each image.
   */
  private fun isResultValid(
    imageUploadResult: List<ImageUploadStatus>,
    belraBexVerificationResult: List<Pair<BelraBexResponseData?, HVError?>>
  ): Boolean {
    val isValid =
      imageUploadResult.isNotNullAndNotEmpty() && belraBexVerificationResult.isNotNullAndNotEmpty()
        && belraBexVerificationResult[0].first != null && imageUploadResult.size == 2

    return isValid
  }

  companion object {
    private const val TAG = "AgeVerifyFinalConfRepo"
  }
}
