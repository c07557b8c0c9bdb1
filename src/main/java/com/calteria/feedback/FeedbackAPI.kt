/*
 * Sends feedback requests through the shared API service. Each call is asynchronous and uses a
 * Retrofit Callback. Each method builds its request object from its arguments and gets the API
 * instance for the given context. Only the confirmation request shows a loader and passes data
 * back, through FeedbackConfirmationInterface. The not-rated log and the feedback submission send
 * and forget: their success and failure callbacks are empty.
 */
package com.calteria.feedback

import android.content.Context
import com.calteria.network.API
import com.calteria.pojo.BaseResponse
import com.calteria.pojo.createtask.BaseRequest
import com.calteria.pojo.feedback.FeedbackConfirmationRequest
import com.calteria.pojo.feedback.FeedbackConfirmationResponse
import com.calteria.pojo.feedback.SubmitFeedbackRequest
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoaderHelper
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

object FeedbackAPI {

    /**
     * Shows a loader and requests confirmation data. onSuccess runs only for a non-null body whose
     * code is the string "200"; any other reply, or a network failure, goes to handleRetrofitError and the
     * callback is never invoked.
     */
    fun onFeedbackConfirmation(context: Context, feedbackId :Int, feedbackConfirmationInterface: FeedbackConfirmationInterface) {
        // The loader is set up with this context before it is shown. Both callback branches hide
        // it first, so it is taken down after a reply or a failure.
        LoaderHelper.init(context)
        LoaderHelper.show()
        val api = API.getInstanceWithContext(context)
        api.service.sendFeedbackConfirmation(FeedbackConfirmationRequest(feedbackId), object : Callback<FeedbackConfirmationResponse> {
            override fun success(feedbackConfirmationResponse: FeedbackConfirmationResponse?, response: Response?) {
                LoaderHelper.hide()

                // The "200" check compares the body's code as a string. A body with any other
                // code, or a null body, goes to handleRetrofitError with no RetrofitError.
                if (feedbackConfirmationResponse != null && "200" == feedbackConfirmationResponse.code) {
                    feedbackConfirmationInterface.onSuccess(feedbackConfirmationResponse.data)
                } else {
                    CalteriaUtils.handleRetrofitError(null, feedbackConfirmationResponse)
                }
            }

            override fun failure(error: RetrofitError) {
                LoaderHelper.hide()
                CalteriaUtils.handleRetrofitError(error, null)
            }
        })
    }

    /**
     * Reports that the user did not rate on the Play Store, using an empty BaseRequest. Neither
     * the reply nor a failure is looked at.
     */
    fun logNotRatedOnPlayStore(context: Context) {
        val api = API.getInstanceWithContext(context)
        api.service.sendNotRatedOnPlaystore(BaseRequest(), object : Callback<BaseResponse> {
            override fun success(baseResponse: BaseResponse?, response: Response?) {

            }

            override fun failure(error: RetrofitError) {
            }
        })
    }

    /**
     * Sends the chosen option id and a message, which defaults to null. The result is thrown away,
     * so a failed submit is not reported to the caller.
     */
    fun submitFeedback(context: Context, feedbackId: Int, message: String? = null) {
        val api = API.getInstanceWithContext(context)
        api.service.submitFeedback(SubmitFeedbackRequest(feedbackId, message), object : Callback<BaseResponse> {
            override fun success(baseResponse: BaseResponse?, response: Response?) {

            }

            override fun failure(error: RetrofitError) {
            }
        })
    }


}
