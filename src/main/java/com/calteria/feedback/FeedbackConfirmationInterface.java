/*
 * Callback pair for a feedback confirmation: parsed response data on success, message text on
 * failure.
 */
package com.calteria.feedback;

import com.calteria.pojo.feedback.FeedbackConfirmationResponse;

public interface FeedbackConfirmationInterface {
    void onSuccess(FeedbackConfirmationResponse.FeedbackConfirmationResponseData data);

    void onFailure(String error_message);
}
