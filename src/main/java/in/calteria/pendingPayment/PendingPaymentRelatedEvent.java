package in.calteria.pendingPayment;

import in.calteria.checkout.components.CheckoutEvent;
import in.calteria.revampedothers.OthersEvent;

/**
 * Consolidated Event Sets for Pending Payment functionality
 */

public interface PendingPaymentRelatedEvent extends CheckoutEvent, OthersEvent {
}
