/*
 * Builds the FAQ dependency graph: Builder collects an optional FaqModule and a required
 * AppSubComponent, build() passes both to FaqComponentImpl, and initialize wires Providers so the
 * parent's OkHttpClient and SchedulersProvider feed the FaqApi factory. The FaqApi and analytics
 * driver Providers are wrapped in DoubleCheck, so one component makes each of them once, and every
 * fragment it injects gets those same instances. The two inject methods write fields through the
 * static member-injector setters.
 */
package com.calteria.faq.inject;

import com.calteria.faq.faqoptions.FaqOptionsFragment;
import com.calteria.faq.faqoptions.FaqOptionsFragment_MembersInjector;
import com.calteria.faq.faqoptions.drivers.FaqAnalyticsDriver;
import com.calteria.faq.http.FaqApi;
import com.calteria.faq.supportquestions.SupportQuestionsFragment;
import com.calteria.faq.supportquestions.SupportQuestionsFragment_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory_Factory;
import in.calteria.pillion.dependencies.AppSubComponent;

import javax.inject.Provider;

public final class DaggerFaqComponent {
  private DaggerFaqComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FaqModule faqModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder faqModule(FaqModule faqModule) {
      // A null argument throws a NullPointerException here instead of being stored.
      this.faqModule = Preconditions.checkNotNull(faqModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    public FaqComponent build() {
      // When no module was given, a default FaqModule from its no-argument constructor is used.
      if (faqModule == null) {
        this.faqModule = new FaqModule();
      }
      // The AppSubComponent has no default; building without one throws an IllegalStateException
      // here.
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new FaqComponentImpl(faqModule, appSubComponent);
    }
  }

  public static final class FaqComponentImpl implements FaqComponent {
    private final FaqComponentImpl faqComponentImpl = this;

    private Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

    private Provider<SchedulersProvider> schedulersProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<FaqApi> faqApiProvider;

    private Provider<FaqAnalyticsDriver> analyticsDriverProvider;

    private FaqComponentImpl(FaqModule faqModuleParam, AppSubComponent appSubComponentParam) {

      initialize(faqModuleParam, appSubComponentParam);
    }

    private void initialize(final FaqModule faqModuleParam,
        final AppSubComponent appSubComponentParam) {
      // The input Providers are built first because the create() calls below take these Provider
      // objects as arguments.
      this.schedulersProvider = new SchedulersProviderProvider(appSubComponentParam);
      this.rxSchedulersCallAdapterFactoryProvider = RxSchedulersCallAdapterFactory_Factory.create(schedulersProvider);
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      // DoubleCheck memoizes: the first get() builds the FaqApi and pulls the call adapter factory
      // and OkHttpClient once. Later calls, from either fragment's injection, return that same
      // instance.
      this.faqApiProvider = DoubleCheck.provider(FaqModule_FaqApiFactory.create(faqModuleParam, rxSchedulersCallAdapterFactoryProvider, okHttpClientProvider));
      this.analyticsDriverProvider = DoubleCheck.provider(FaqModule_AnalyticsDriverFactory.create(faqModuleParam));
    }

    @Override
    public void inject(FaqOptionsFragment faqOptionsFragment) {
      injectFaqOptionsFragment(faqOptionsFragment);
    }

    @Override
    public void inject(SupportQuestionsFragment supportQuestionsFragment) {
      injectSupportQuestionsFragment(supportQuestionsFragment);
    }

    @CanIgnoreReturnValue
    private FaqOptionsFragment injectFaqOptionsFragment(FaqOptionsFragment instance) {
      FaqOptionsFragment_MembersInjector.injectFaqApi(instance, faqApiProvider.get());
      FaqOptionsFragment_MembersInjector.injectAnalyticsDriver(instance, analyticsDriverProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SupportQuestionsFragment injectSupportQuestionsFragment(
        SupportQuestionsFragment instance) {
      // SupportQuestionsFragment takes only the FaqApi, the same instance FaqOptionsFragment
      // receives from this component.
      SupportQuestionsFragment_MembersInjector.injectFaqApi(instance, faqApiProvider.get());
      return instance;
    }

    /**
     * Adapts the parent's okHttpClient() accessor to a Provider. Nothing is cached, so each get()
     * asks the AppSubComponent again, and a null result throws a NullPointerException instead of
     * being passed on.
     */
    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final AppSubComponent appSubComponent;

      public OkHttpClientProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient());
      }
    }

    /**
     * Same adapter for schedulersProvider(), with the same per-call lookup and null check.
     */
    public static final class SchedulersProviderProvider implements Provider<SchedulersProvider> {
      private final AppSubComponent appSubComponent;

      public SchedulersProviderProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public SchedulersProvider get() {
        return Preconditions.checkNotNullFromComponent(appSubComponent.schedulersProvider());
      }
    }
  }
}
