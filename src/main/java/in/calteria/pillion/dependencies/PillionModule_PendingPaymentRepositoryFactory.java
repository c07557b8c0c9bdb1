/*
 * Supplies PendingPaymentsRepository instances by resolving a PendingPaymentsAPI from its Provider
 * and passing it to PillionModule.pendingPaymentRepository. Construction only stores the module
 * and the provider. get() resolves the API and delegates to the static method, which also rejects
 * a null result.
 */
package in.calteria.pillion.dependencies;

import dagger.internal.Preconditions;

import in.calteria.paymentblocker.data.PendingPaymentsAPI;
import in.calteria.paymentblocker.data.PendingPaymentsRepository;

import javax.inject.Provider;

public final class PillionModule_PendingPaymentRepositoryFactory implements Provider<PendingPaymentsRepository> {
  private final PillionModule module;
  
  private final Provider<PendingPaymentsAPI> paymentsAPIProvider;
  
  public PillionModule_PendingPaymentRepositoryFactory(PillionModule module,
      Provider<PendingPaymentsAPI> paymentsAPIProvider) {
    this.module = module;
    this.paymentsAPIProvider = paymentsAPIProvider;
  }
  
  @Override
  public PendingPaymentsRepository get() {
    // The API provider is queried on every call and the repository is not cached here, so each
    // get() goes back to the module.
    return pendingPaymentRepository(module, paymentsAPIProvider.get());
  }
  
  public static PillionModule_PendingPaymentRepositoryFactory create(PillionModule module,
      Provider<PendingPaymentsAPI> paymentsAPIProvider) {
    return new PillionModule_PendingPaymentRepositoryFactory(module, paymentsAPIProvider);
  }
  
  /**
   * Static entry point that needs no factory instance. The cast throws ClassCastException if Preconditions.checkNotNullFromProvides
   * returns another type.
   */
  public static PendingPaymentsRepository pendingPaymentRepository(PillionModule instance,
      PendingPaymentsAPI paymentsAPI) {
    // NullPointerException is thrown if the module method returns null.
    return (PendingPaymentsRepository) Preconditions.checkNotNullFromProvides(instance.pendingPaymentRepository(paymentsAPI));
  }
}
