/*
 * Supplies ServiceabilityDriver instances from an Android Context and a SchedulersProvider, each
 * resolved through its own Provider and passed to PillionModule.serviceabilityDriver. Construction
 * only stores the module and the providers. get() resolves both and delegates to the static
 * serviceabilityDriver, which makes the module call and does the null check.
 */
package in.calteria.pillion.dependencies;

import android.content.Context;

import dagger.internal.Preconditions;

import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.bookmyride.driver.ServiceabilityDriver;

import javax.inject.Provider;

public final class PillionModule_ServiceabilityDriverFactory implements Provider<ServiceabilityDriver> {
  /**
   * Every driver from this factory is built by this one module instance.
   */
  private final PillionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public PillionModule_ServiceabilityDriverFactory(PillionModule module,
      Provider<Context> contextProvider, Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }
  
  @Override
  public ServiceabilityDriver get() {
    // Each get() resolves the Context before the schedulers and does not cache the driver.
    return serviceabilityDriver(module, contextProvider.get(), schedulersProvider.get());
  }
  
  public static PillionModule_ServiceabilityDriverFactory create(PillionModule module,
      Provider<Context> contextProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new PillionModule_ServiceabilityDriverFactory(module, contextProvider, schedulersProvider);
  }

  /**
   * Callable without a factory instance. If Preconditions.checkNotNullFromProvides returns anything but a ServiceabilityDriver, the
   * cast throws ClassCastException here.
   */
  public static ServiceabilityDriver serviceabilityDriver(PillionModule instance, Context context,
      SchedulersProvider schedulersProvider) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return (ServiceabilityDriver) Preconditions.checkNotNullFromProvides(instance.serviceabilityDriver(context, schedulersProvider));
  }
}
