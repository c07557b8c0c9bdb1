/*
 * Declares suspend operations for runners and their locations. getRunner, saveRunner and
 * updateRunnerLocation are keyed by runner id. fetchRunnerLocation is keyed by task id and wraps
 * its location in Result.
 */
package in.calteria.revampedorderlisting.data;

import in.calteria.base.Result;
import in.calteria.revampedorderlisting.model.Runner;
import in.calteria.revampedorderlisting.model.RunnerLocation;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface RunnerRepository {
    Object getRunner(@NotNull String runnerId, @NotNull Continuation<? super Runner> continuation);

    Object saveRunner(@NotNull Runner saveRunnerRequest, @NotNull Continuation<? super Runner> continuation);

    /**
     * Yields a Boolean on completion rather than the updated runner.
     */
    Object updateRunnerLocation(@NotNull String runnerId, @NotNull RunnerLocation runnerLocation, @NotNull Continuation<? super Boolean> continuation);

    Object fetchRunnerLocation(@NotNull String taskId, @NotNull Continuation<? super Result<RunnerLocation>> continuation);
}
