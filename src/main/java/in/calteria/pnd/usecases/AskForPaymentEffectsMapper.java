package in.calteria.pnd.usecases;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import in.calteria.pnd.PnDState;
import in.calteria.pnd.http.PndConfirmOrderRequest;

/**
 * Stateless singleton. Because the Observable it returns completes at once, flatMap emits nothing
 * downstream.
 */
final class AskForPaymentEffectsMapper
    implements Function<PndConfirmOrderRequest, Observable<PnDState>> {

  static final AskForPaymentEffectsMapper INSTANCE = new AskForPaymentEffectsMapper();

  private AskForPaymentEffectsMapper() {}

  @Override
  public Observable<PnDState> apply(PndConfirmOrderRequest it) {
    // Asking for payment is a side effect only; no state is emitted.
    return Observable.empty();
  }
}
