/*
 * Dagger members injector for the support-questions fragment: injectMembers takes one FaqApi from
 * the provider and hands it to injectFaqApi, which writes it straight into the fragment's faqApi
 * field.
 */
package com.calteria.faq.supportquestions;

import com.calteria.faq.http.FaqApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportQuestionsFragment_MembersInjector implements MembersInjector<SupportQuestionsFragment> {
  private final Provider<FaqApi> faqApiProvider;

  public SupportQuestionsFragment_MembersInjector(Provider<FaqApi> faqApiProvider) {
    this.faqApiProvider = faqApiProvider;
  }

  public static MembersInjector<SupportQuestionsFragment> create(
      Provider<FaqApi> faqApiProvider) {
    return new SupportQuestionsFragment_MembersInjector(faqApiProvider);
  }

  @Override
  public void injectMembers(SupportQuestionsFragment instance) {
    // The provider is asked again on every call, so each injected fragment gets whatever instance
    // the provider returns at that moment.
    injectFaqApi(instance, faqApiProvider.get());
  }

  public static void injectFaqApi(SupportQuestionsFragment instance, FaqApi faqApi) {
    instance.faqApi = faqApi;
  }
}
