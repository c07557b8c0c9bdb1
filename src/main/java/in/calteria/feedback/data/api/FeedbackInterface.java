package in.calteria.feedback.data.api;

import in.calteria.feedback.model.SubmitAppFeedbackRequest;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import wg.d_2;

public interface FeedbackInterface {
    @POST
    Object submitAppFeedback(
            @Url @NotNull String url,
            @Body @NotNull SubmitAppFeedbackRequest submitAppFeedbackRequest,
            @NotNull d_2<? super Response<Void>> completion
    );
}
