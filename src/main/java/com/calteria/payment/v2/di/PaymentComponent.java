/*
 * Dependency graph that supplies a payment page view model with its PayPageApi. The builder needs
 * both a PaymentPageModule and an AppSubComponent before build. The component then wires client
 * and converter providers, which query the subcomponent on every get, and passes them to
 * PayPageApiFactory. The API provider is wrapped in DoubleCheck, so the API is created on first
 * injection and reused by later injections from the same component.
 */
package com.calteria.payment.v2.di;

import com.calteria.payment.PayPageApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.dependencies.AppSubComponent;

import javax.inject.Provider;

import retrofit2.Converter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class PaymentComponent {
  public static PaymentComponentBuilder builder() {
    return new PaymentComponentBuilder();
  }

  public static final class PaymentComponentBuilder {
    public AppSubComponent appSubComponent;

    public PaymentPageModule appModule;

    public PaymentComponentBuilder() {
    }

    /**
     * Rejects null immediately through checkNotNull, so a null dependency fails here rather than
     * at build.
     */
    public PaymentComponentBuilder setAppSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    public PaymentComponentBuilder setAppModule(PaymentPageModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was not called; the
     * module is checked first.
     */
    public PaymentPageComponent build() {
      Preconditions.checkBuilderRequirement(appModule, PaymentPageModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new PaymentComponentImpl(appModule, appSubComponent);
    }
  }

  public static final class PaymentComponentImpl implements PaymentPageComponent {
    public final PaymentComponentImpl component = this;

    public Provider<PayPageApi> payPageApiProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Converter.Factory> converterFactoryProvider;

    public PaymentComponentImpl(PaymentPageModule appModule, AppSubComponent appSubComponent) {

      initialize(appModule, appSubComponent);
    }

    /**
     * The two providers must be assigned before the factory call, since PayPageApiFactory.create
     * takes them as arguments.
     */
    public final void initialize(final PaymentPageModule appModule, final AppSubComponent appSubComponent) {
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponent);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponent);
      // DoubleCheck memoizes the first created instance under a lock, so concurrent first calls
      // still share one API.
      this.payPageApiProvider = DoubleCheck.provider(PayPageApiFactory.create(appModule, okHttpClientProvider, converterFactoryProvider));
    }

    @Override
    public void inject(PaymentPageViewModel viewModel) {
      injectPaymentPageViewModel(viewModel);
    }

    /**
     * Each call hands the same memoized PayPageApi to the given view model and returns that view
     * model.
     */
    public final PaymentPageViewModel injectPaymentPageViewModel(PaymentPageViewModel instance) {
      PaymentPageViewModelInjector.injectPayPageApi(instance, payPageApiProvider.get());
      return instance;
    }

    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      public final AppSubComponent appSubComponent;

      public OkHttpClientProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public OkHttpClient get() {
        // Throws NullPointerException if the subcomponent's okHttpClient returns null, rather than
        // passing null on.
        return Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient());
      }
    }

    public static final class ConverterFactoryProvider implements Provider<Converter.Factory> {
      public final AppSubComponent appSubComponent;

      public ConverterFactoryProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Converter.Factory get() {
        // Same null check for the converter factory, which is queried fresh on each get with no
        // caching here.
        return Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory());
      }
    }
  }
}
