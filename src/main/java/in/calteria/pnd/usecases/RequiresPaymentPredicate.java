/*
 * Stateless singleton RxJava filter that passes a PnDState only when getRequiresPayment is true.
 */
package in.calteria.pnd.usecases;

import io.reactivex.functions.Predicate;

import in.calteria.pnd.PnDState;

final class RequiresPaymentPredicate implements Predicate<PnDState> {

  static final RequiresPaymentPredicate INSTANCE = new RequiresPaymentPredicate();

  private RequiresPaymentPredicate() {}

  @Override
  public boolean test(PnDState it) {
    return it.getRequiresPayment();
  }
}
