/*
 * Retrofit call that posts app feedback to a URL given per call, declared as a Kotlin suspend
 * function seen from Java.
 */
package in.calteria.feedback.data.api;

import in.calteria.feedback.model.SubmitAppFeedbackRequest;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

public interface FeedbackInterface {
    /**
     * Response<Void> exposes only the status, with no body.
     */
    @POST
    Object submitAppFeedback(
            @Url @NotNull String url,
            @Body @NotNull SubmitAppFeedbackRequest submitAppFeedbackRequest,
            @NotNull Continuation<? super Response<Void>> completion
    );
}
