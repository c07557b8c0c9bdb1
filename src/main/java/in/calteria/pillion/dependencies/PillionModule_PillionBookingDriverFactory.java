/*
 * Supplies PillionBookingDriver instances from a PillionApi and a PendingPaymentsRepository, each
 * resolved through its own Provider and handed to PillionModule.pillionBookingDriver. Construction
 * only stores the module and the providers. get() resolves both dependencies and delegates to the
 * static method, which checks the module's result for null.
 */
package in.calteria.pillion.dependencies;

import dagger.internal.Preconditions;

import in.calteria.paymentblocker.data.PendingPaymentsRepository;
import in.calteria.pillion.lookingforpartner.driver.PillionBookingDriver;
import in.calteria.pillion.network.PillionApi;

import javax.inject.Provider;

public final class PillionModule_PillionBookingDriverFactory implements Provider<PillionBookingDriver> {
  /**
   * The same module instance builds every driver this factory returns.
   */
  private final PillionModule module;

  private final Provider<PillionApi> pillionApiProvider;

  private final Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider;

  public PillionModule_PillionBookingDriverFactory(PillionModule module,
      Provider<PillionApi> pillionApiProvider,
      Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider) {
    this.module = module;
    this.pillionApiProvider = pillionApiProvider;
    this.pendingPaymentsRepositoryProvider = pendingPaymentsRepositoryProvider;
  }
  
  @Override
  public PillionBookingDriver get() {
    // Both providers are called again on each get(), the API first, and the driver itself is not
    // cached here.
    return pillionBookingDriver(module, pillionApiProvider.get(), pendingPaymentsRepositoryProvider.get());
  }
  
  public static PillionModule_PillionBookingDriverFactory create(PillionModule module,
      Provider<PillionApi> pillionApiProvider,
      Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider) {
    return new PillionModule_PillionBookingDriverFactory(module, pillionApiProvider, pendingPaymentsRepositoryProvider);
  }
  
  /**
   * Static form that lets callers build the driver without a factory. The cast throws
   * ClassCastException if Preconditions.checkNotNullFromProvides returns another type.
   */
  public static PillionBookingDriver pillionBookingDriver(PillionModule instance,
      PillionApi pillionApi, PendingPaymentsRepository pendingPaymentsRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return (PillionBookingDriver) Preconditions.checkNotNullFromProvides(instance.pillionBookingDriver(pillionApi, pendingPaymentsRepository));
  }
}
