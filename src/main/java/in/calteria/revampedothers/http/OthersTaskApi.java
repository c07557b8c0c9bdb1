/*
 * Retrofit interface for two POST calls. Each call turns its argument into the request body with
 * the Retrofit instance's converter. It returns a Single that emits one parsed response or an
 * error, and each subscription makes a new HTTP call.
 */
package in.calteria.revampedothers.http;

import com.calteria.pojo.CreateTaskRes;

import in.calteria.others.http.CreateTaskRequest;
import in.calteria.others.http.GetPricingRequest;
import in.calteria.others.http.GetPricingResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OthersTaskApi {

    /**
     * Both paths begin with a slash, so they resolve from the host root. The Companion copies
     * below must keep these same values.
     */
    String CREATE_TASK_URL = "/api/v4/createTask/";
    String FINAL_CONFIRMATION_URL = "/api/v4/finalConfirmation/";

    @NotNull
    @POST(CREATE_TASK_URL)
    Single<CreateTaskRes> createTask(
            @NotNull @Body CreateTaskRequest createTaskRequest);

    /**
     * The request and response types here are the pricing models from the others.http package, not
     * types made only for confirmation.
     */
    @NotNull
    @POST(FINAL_CONFIRMATION_URL)
    Single<GetPricingResponse> finalConfirmation(
            @NotNull @Body GetPricingRequest finalConfirmationRequest);

    public final class Companion {

        public final static String CREATE_TASK_URL = "/api/v4/createTask/";
        public final static String FINAL_CONFIRMATION_URL = "/api/v4/finalConfirmation/";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    Companion COMPANION = Companion.$$INSTANCE;
}
