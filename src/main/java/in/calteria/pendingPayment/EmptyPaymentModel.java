/*
 * An interface with no methods; implementers share only the type.
 */
package in.calteria.pendingPayment;

public interface EmptyPaymentModel {
}
