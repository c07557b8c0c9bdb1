/*
 * Describes fetching a runner's location as a Kotlin suspend call that yields the project's Result
 * wrapper instead of a raw HTTP Response.
 */
package in.calteria.revampedorderlisting.data.remote;

import in.calteria.base.Result;
import in.calteria.revampedorderlisting.model.RunnerLocation;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface RunnerRemoteDS {

    Object fetchRunnerLocation(
            @NotNull String runnerId,
            @NotNull Continuation<? super Result<RunnerLocation>> $completion
    );
}
