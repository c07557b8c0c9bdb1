/*
 * Compile-time path constant for the component sync POST, usable inside annotations.
 */
package in.calteria.pillion.network;

import org.jetbrains.annotations.NotNull;

public final class PillionSyncApiKt {
    @NotNull
    public static final String PILLION_EXPECTED_TASKS = "/api/gateway/proxy/uts/v1/expected-tasks/components";
}
