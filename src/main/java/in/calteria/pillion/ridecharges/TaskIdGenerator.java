/*
 * Supplies a non-null task identifier string on each call.
 */
package in.calteria.pillion.ridecharges;

import org.jetbrains.annotations.NotNull;

public interface TaskIdGenerator {

    @NotNull String generateTaskId();
}
