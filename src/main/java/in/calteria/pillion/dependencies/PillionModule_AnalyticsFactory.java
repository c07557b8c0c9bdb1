package in.calteria.pillion.dependencies;

import fc.d_2;

import in.calteria.pillion.architecture.Analytics;

import javax.inject.Provider;

/**
 * Every call to get() asks the module again, and the result passes through d_2.f. Nothing is
 * cached here.
 */
public final class PillionModule_AnalyticsFactory implements Provider {
  private final PillionModule module;

  public PillionModule_AnalyticsFactory(PillionModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return analytics(module);
  }

  public static Analytics analytics(PillionModule instance) {
    return d_2.f(instance.analytics());
  }

  public static PillionModule_AnalyticsFactory create(PillionModule module) {
    return new PillionModule_AnalyticsFactory(module);
  }
}
