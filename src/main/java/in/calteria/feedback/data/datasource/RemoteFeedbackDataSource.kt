package `in`.calteria.feedback.data.datasource

import `in`.calteria.feedback.data.api.FeedbackInterface
import `in`.calteria.feedback.model.SubmitAppFeedbackRequest

class RemoteFeedbackDataSource constructor(private val feedbackInterface: FeedbackInterface) : FeedbackDataSource {

    /**
     * Returns nothing. Any exception from the API call reaches the caller unchanged.
     */
    override suspend fun submitFeedback(taskId: String, request: SubmitAppFeedbackRequest) {
        feedbackInterface.submitAppFeedback(taskId, request)
    }
}
