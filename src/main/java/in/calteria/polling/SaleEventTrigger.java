/*
 * One callback that starts polling for a sale event of the given instance id, with the boolean
 * passed straight through as isPusherPolling.
 */
package in.calteria.polling;

import org.jetbrains.annotations.NotNull;

public interface SaleEventTrigger {
    void startPollingPusherForSaleEvent(@NotNull String instanceId, boolean isPusherPolling);
}
