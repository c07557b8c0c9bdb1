/*
 * Declares the suspending call that submits the final confirmation screen data and resumes with a
 * ResultWrapper around the response.
 */
package in.calteria.revampedageverification.finalverification.repository;

import in.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse;
import in.calteria.revampedageverification.finalverification.ui.AgeVerifyFinalConfirmationScreenData;
import in.calteria.revampedageverification.finalverification.util.ResultWrapper;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface AgeVerifyFinalConfirmationRepository {

    /**
     * The Continuation parameter and Object return are how a Kotlin suspend function appears from
     * Java: the method returns either its result or a suspension marker.
     */
    Object startAgeVerification(
            @NotNull AgeVerifyFinalConfirmationScreenData screenData,
            @NotNull Continuation<? super ResultWrapper<AgeVerifyFinalConfirmationResponse>> continuation);
}
