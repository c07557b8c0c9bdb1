/*
 * Order status: an optional status string, a required tag and DDD info.
 */
package in.calteria.revampedtasktracking.interfaces;

import org.jetbrains.annotations.NotNull;

public interface OrderStatusInfo {
    String status();

    @NotNull
    StatusTagUI tag();

    @NotNull
    DDDInfoUI dddInfo();
}
