/*
 * Retrofit interface that POSTs the feedback and reason body to the account-deletion endpoint and
 * returns the parsed response as an RxJava Single.
 */
package in.calteria.profile.confirmAccountDeletionPage.api;

import static in.calteria.profile.confirmAccountDeletionPage.api.ConfirmAccountDeletionAPIKt.CONFIRMATION_DELETION_API;

import in.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionResponse;
import in.calteria.profile.confirmAccountDeletionPage.model.FeedbackAndReasonData;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfirmAccountDeletionAPI {

    /**
     * The path is a compile-time constant from ConfirmAccountDeletionAPIKt, as the annotation
     * requires.
     */
    @POST(CONFIRMATION_DELETION_API)
    @NotNull
    Single<ConfirmAccountDeletionResponse> requestAccountDeletion(@Body @NotNull FeedbackAndReasonData body);
}
