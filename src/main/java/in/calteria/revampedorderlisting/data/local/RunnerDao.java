/*
 * Declares synchronous save and lookup-by-id operations for locally stored runner entities.
 */
package in.calteria.revampedorderlisting.data.local;

import org.jetbrains.annotations.NotNull;

public interface RunnerDao {
    void saveRunner(@NotNull RunnerLocalEntity runner);

    RunnerLocalEntity getRunner(@NotNull String id);
}
