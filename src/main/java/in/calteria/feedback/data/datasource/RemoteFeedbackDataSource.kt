package `in`.calteria.feedback.data.datasource

import `in`.calteria.feedback.data.api.FeedbackInterface
import `in`.calteria.feedback.model.SubmitAppFeedbackRequest
import retrofit2.HttpException

class RemoteFeedbackDataSource constructor(private val feedbackInterface: FeedbackInterface) : FeedbackDataSource {

    /**
     * Returns nothing. Any exception from the API call reaches the caller unchanged, and an error
     * status is thrown as an HttpException.
     */
    override suspend fun submitFeedback(taskId: String, request: SubmitAppFeedbackRequest) {
        val response = feedbackInterface.submitAppFeedback(taskId, request)
        if (!response.isSuccessful) throw HttpException(response)
    }
}
