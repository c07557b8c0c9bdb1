/*
 * Declares a Retrofit GET request that reads a runner's location while the runner is on a task.
 */
package in.calteria.revampedorderlisting.data.remote;

import in.calteria.revampedorderlisting.model.RunnerLocation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface RunnerAPI {
    /**
     * The runnerId argument fills the path segment, and the trailing Continuation makes this a
     * Kotlin suspend call that yields the raw HTTP Response.
     */
    @GET("/api/gateway/proxy/partner/v1/partner/{runnerId}/on-task-location")
    Object fetchRunnerLocation(
            @Path("runnerId") @NotNull String runnerId,
            @NotNull Continuation<? super Response<RunnerLocation>> $completion
    );
}
