package in.calteria.pendingPayment;

import in.calteria.paymentblocker.data.PendingPaymentsResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Interface to keep different navigation logic for the activity when a pending payment screen needs to be opened
 *
 */
public interface PendingPaymentsNavigator {

  /**
   * Open pending payment screen
   */
  void openPendingPaymentPage(@NotNull PendingPaymentsResponse pendingPaymentsResponse);

}
