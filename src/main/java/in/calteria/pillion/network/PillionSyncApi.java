/*
 * Retrofit declaration of a POST that sends a ComponentsRequest body and returns the full
 * retrofit2 Response, so the status and headers can be read along with the body.
 */
package in.calteria.pillion.network;

import in.core.welvozo.api.ComponentsRequest;
import in.core.welvozo.api.ComponentsResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface PillionSyncApi   {
    /**
     * The Continuation parameter and Object return type are how a Kotlin suspend function appears
     * from Java. Retrofit runs it as a suspending call.
     */
    @POST(PillionSyncApiKt.PILLION_EXPECTED_TASKS)
    Object pillionComponentSync(@Body @NotNull ComponentsRequest pillionComponentSyncRequest,
                                @NotNull Continuation<? super Response<ComponentsResponse>>
                                        continuation);
}
