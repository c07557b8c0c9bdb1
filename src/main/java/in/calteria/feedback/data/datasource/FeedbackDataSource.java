/*
 * Submits a feedback request to a caller-supplied endpoint as a Kotlin suspend function that
 * completes with Unit and returns no data.
 */
package in.calteria.feedback.data.datasource;

import in.calteria.feedback.model.SubmitAppFeedbackRequest;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface FeedbackDataSource {
    Object submitFeedback(
            @NotNull String submitFeedbackApi,
            @NotNull SubmitAppFeedbackRequest submitAppFeedbackRequest,
            @NotNull Continuation<? super Unit> completion
    );
}
