/*
 * Fills a FaqOptionsFragment's faqApi and analyticsDriver fields from two Providers, fetching each
 * value afresh on every injectMembers call. The static setters write the fields directly, so a
 * component can call them without building an injector. The FaqApi is always set before the
 * analytics driver.
 */
package com.calteria.faq.faqoptions;

import com.calteria.faq.faqoptions.drivers.FaqAnalyticsDriver;
import com.calteria.faq.http.FaqApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqOptionsFragment_MembersInjector implements MembersInjector<FaqOptionsFragment> {
  private final Provider<FaqApi> faqApiProvider;

  private final Provider<FaqAnalyticsDriver> analyticsDriverProvider;

  public FaqOptionsFragment_MembersInjector(Provider<FaqApi> faqApiProvider,
      Provider<FaqAnalyticsDriver> analyticsDriverProvider) {
    this.faqApiProvider = faqApiProvider;
    this.analyticsDriverProvider = analyticsDriverProvider;
  }

  public static MembersInjector<FaqOptionsFragment> create(Provider<FaqApi> faqApiProvider,
      Provider<FaqAnalyticsDriver> analyticsDriverProvider) {
    return new FaqOptionsFragment_MembersInjector(faqApiProvider, analyticsDriverProvider);
  }

  @Override
  public void injectMembers(FaqOptionsFragment instance) {
    // Each get() runs per call, so whether fragments share instances depends on how the passed
    // Providers are scoped.
    injectFaqApi(instance, faqApiProvider.get());
    injectAnalyticsDriver(instance, analyticsDriverProvider.get());
  }

  public static void injectFaqApi(FaqOptionsFragment instance, FaqApi faqApi) {
    instance.faqApi = faqApi;
  }

  public static void injectAnalyticsDriver(FaqOptionsFragment instance,
      FaqAnalyticsDriver analyticsDriver) {
    instance.analyticsDriver = analyticsDriver;
  }
}
