package in.calteria.pendingPayment;

import in.calteria.checkout.components.CheckoutEffect;
import in.calteria.revampedothers.OthersEffect;

/**
 * Effect sets for pending payment stuff
 */
public interface PendingPaymentRelatedEffect extends CheckoutEffect, OthersEffect {
}
