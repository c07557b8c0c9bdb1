/*
 * Adapts FaqModule.analyticsDriver() to a Provider whose get() calls the module anew each time;
 * checkNotNullFromProvides turns a null result into a NullPointerException. Reuse of one driver
 * comes from a caller's wrapper such as DoubleCheck.
 */
package com.calteria.faq.inject;

import com.calteria.faq.faqoptions.drivers.FaqAnalyticsDriver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaqModule_AnalyticsDriverFactory implements Provider<FaqAnalyticsDriver> {
  private final FaqModule module;

  public FaqModule_AnalyticsDriverFactory(FaqModule module) {
    this.module = module;
  }

  @Override
  public FaqAnalyticsDriver get() {
    return analyticsDriver(module);
  }

  public static FaqAnalyticsDriver analyticsDriver(FaqModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.analyticsDriver());
  }

  public static FaqModule_AnalyticsDriverFactory create(FaqModule module) {
    return new FaqModule_AnalyticsDriverFactory(module);
  }
}
