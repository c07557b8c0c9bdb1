/*
 * Dagger Provider for PendingPaymentsRepository. Each get resolves a PendingPaymentsAPI from its
 * provider and hands it to PendingPaymentsModule.pendingPaymentsRepository, so the repository is
 * built on top of the API binding. The static create and pendingPaymentsRepository methods let
 * callers either hold the factory or call the module directly with an API already in hand.
 */
package in.calteria.paymentblocker.di;

import dagger.internal.Preconditions;

import in.calteria.paymentblocker.data.PendingPaymentsAPI;
import in.calteria.paymentblocker.data.PendingPaymentsRepository;

import javax.inject.Provider;

public final class PendingPaymentsModule_PendingPaymentsRepositoryFactory implements Provider<PendingPaymentsRepository> {
  private final PendingPaymentsModule module;

  private final Provider<PendingPaymentsAPI> pendingPaymentsAPIProvider;

  public PendingPaymentsModule_PendingPaymentsRepositoryFactory(PendingPaymentsModule module,
      Provider<PendingPaymentsAPI> pendingPaymentsAPIProvider) {
    this.module = module;
    this.pendingPaymentsAPIProvider = pendingPaymentsAPIProvider;
  }

  @Override
  public PendingPaymentsRepository get() {
    return pendingPaymentsRepository(module, pendingPaymentsAPIProvider.get());
  }

  public static PendingPaymentsModule_PendingPaymentsRepositoryFactory create(
      PendingPaymentsModule module, Provider<PendingPaymentsAPI> pendingPaymentsAPIProvider) {
    return new PendingPaymentsModule_PendingPaymentsRepositoryFactory(module, pendingPaymentsAPIProvider);
  }

  public static PendingPaymentsRepository pendingPaymentsRepository(PendingPaymentsModule instance,
      PendingPaymentsAPI pendingPaymentsAPI) {
    // If the module method returns null, this fails with an exception instead of letting the null
    // spread into the object graph.
    return Preconditions.checkNotNullFromProvides(instance.pendingPaymentsRepository(pendingPaymentsAPI));
  }
}
