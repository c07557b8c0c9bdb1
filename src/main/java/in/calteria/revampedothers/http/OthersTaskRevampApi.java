/*
 * Retrofit interface with a single POST that sends an OthersFinalConfirmationRequest and returns
 * an OthersFinalConfirmationResponse through a Single. OthersTaskApi has a method with the same
 * name, finalConfirmation, but a different path and different model types, so callers must choose
 * the interface on purpose.
 */
package in.calteria.revampedothers.http;

import in.calteria.revampedothers.http.models.OthersFinalConfirmationRequest;
import in.calteria.revampedothers.http.models.OthersFinalConfirmationResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OthersTaskRevampApi {

    String FINAL_CONFIRMATION_URL = "/api/gateway/v1/process/final-confirmation/";

    @NotNull
    @POST(FINAL_CONFIRMATION_URL)
    Single<OthersFinalConfirmationResponse> finalConfirmation(@NotNull @Body
                                                                      OthersFinalConfirmationRequest finalConfirmationRequest);

    public final class Companion {

        /**
         * Must stay equal to the interface constant above; COMPANION points to the one Companion
         * instance.
         */
        public final static String FINAL_CONFIRMATION_URL = "/api/gateway/v1/process/final-confirmation/";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    Companion COMPANION = Companion.$$INSTANCE;
}
