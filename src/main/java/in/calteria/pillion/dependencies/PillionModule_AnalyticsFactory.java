package in.calteria.pillion.dependencies;

import dagger.internal.Preconditions;

import in.calteria.pillion.architecture.Analytics;

import javax.inject.Provider;

/**
 * Every call to get() asks the module again, and the result passes through Preconditions.checkNotNullFromProvides. Nothing is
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
    return Preconditions.checkNotNullFromProvides(instance.analytics());
  }

  public static PillionModule_AnalyticsFactory create(PillionModule module) {
    return new PillionModule_AnalyticsFactory(module);
  }
}
