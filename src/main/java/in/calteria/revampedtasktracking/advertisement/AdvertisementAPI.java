package in.calteria.revampedtasktracking.advertisement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdvertisementAPI {

    /**
     * Kotlin suspend signature. Java callers must pass a Continuation, and the Object return may
     * be the suspension marker instead of a result.
     */
    @POST("/api/gateway/proxy/uts/v1/tasks/ad-clicked")
    public abstract Object postAdvertisementClick(@Body @NotNull AdvertisementClickRequest advertisementClickRequest,
                                                  @NotNull Continuation<? super Unit> continuation);
}
