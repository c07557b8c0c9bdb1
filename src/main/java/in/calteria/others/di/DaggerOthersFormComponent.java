/*
 * Supplies OthersFormFragment and ConfirmOrderFragment with their API clients. Builder collects a
 * NetworkModule and an OthersFormModule, build checks both, and the constructor lays out a chain
 * of providers once. The chain runs from the NetworkModule's OkHttp client and converter factory
 * to the OthersFormModule's Retrofit, then to both API interfaces made from that Retrofit. Each
 * provider is wrapped in DoubleCheck, so each object is made on its first get and reused for the
 * life of this component; both fragments share the same Retrofit and API instances.
 */
package in.calteria.others.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import in.calteria.di.NetworkModule;
import in.calteria.di.NetworkModule_AuthHeaderInterceptorFactory;
import in.calteria.di.NetworkModule_ConverterFactoryFactory;
import in.calteria.di.NetworkModule_ErrorInterceptorFactory;
import in.calteria.di.NetworkModule_OkHttpClientFactory;
import in.calteria.di.NetworkModule_OkHttpLoggingInterceptorFactory;
import in.calteria.others.OthersApi;
import in.calteria.others.OthersFormFragment;
import in.calteria.others.OthersFormFragment_MembersInjector;
import in.calteria.others.confirmorder.ConfirmOrderApi;
import in.calteria.others.confirmorder.ConfirmOrderFragment;
import in.calteria.others.confirmorder.ConfirmOrderFragment_MembersInjector;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerOthersFormComponent implements OthersFormComponent {
  private Provider<Interceptor> authHeaderInterceptorProvider;

  private Provider<Interceptor> errorInterceptorProvider;

  private Provider<HttpLoggingInterceptor> okHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<OthersApi> othersApiProvider;

  private Provider<ConfirmOrderApi> confirmOrderApiProvider;

  /**
   * Private so the only way in is builder().build(), which has already checked both modules.
   */
  private DaggerOthersFormComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.authHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_AuthHeaderInterceptorFactory.create(builder.networkModule));
    this.errorInterceptorProvider = DoubleCheck.provider(NetworkModule_ErrorInterceptorFactory.create(builder.networkModule));
    this.okHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_OkHttpLoggingInterceptorFactory.create(builder.networkModule));
    this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(builder.networkModule));
    // Only the converter factory is cached; the Moshi and fraud data supplier factories are passed
    // unwrapped and run whenever the outer one is built, which DoubleCheck limits to once.
    this.converterFactoryProvider = DoubleCheck.provider(NetworkModule_ConverterFactoryFactory.create(builder.networkModule, in.calteria.di.NetworkModule_MoshiFactory.create(builder.networkModule, in.calteria.di.NetworkModule_FraudDataSupplierFactory.create(builder.networkModule))));
    // The order of these assignments matters: the Retrofit provider reads the client and converter
    // providers as they are now, and the two API providers read retrofitProvider, so moving a line
    // up would hand them null.
    this.retrofitProvider = DoubleCheck.provider(OthersFormModule_RetrofitFactory.create(builder.othersFormModule, okHttpClientProvider, converterFactoryProvider));
    this.othersApiProvider = DoubleCheck.provider(OthersFormModule_OthersApiFactory.create(builder.othersFormModule, retrofitProvider));
    this.confirmOrderApiProvider = DoubleCheck.provider(OthersFormModule_ConfirmOrderApiFactory.create(builder.othersFormModule, retrofitProvider));
  }

  @Override
  public void inject(OthersFormFragment fragment) {
    injectOthersFormFragment(fragment);
  }

  @Override
  public void inject(ConfirmOrderFragment fragment) {
    injectConfirmOrderFragment(fragment);
  }

  private OthersFormFragment injectOthersFormFragment(OthersFormFragment instance) {
    // The first get here builds the whole chain, so network objects are made at injection time,
    // not when the component is built.
    OthersFormFragment_MembersInjector.injectOthersApi(instance, othersApiProvider.get());
    return instance;
  }

  private ConfirmOrderFragment injectConfirmOrderFragment(ConfirmOrderFragment instance) {
    // Both APIs come from the same cached Retrofit, so they share one client and base URL.
    ConfirmOrderFragment_MembersInjector.injectOthersApi(instance, othersApiProvider.get());
    ConfirmOrderFragment_MembersInjector.injectConfirmOrderApi(instance, confirmOrderApiProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private OthersFormModule othersFormModule;

    private Builder() {
    }

    /**
     * build fails with IllegalStateException naming the first missing module, checking
     * OthersFormModule before NetworkModule; for example "in.calteria.others.di.OthersFormModule
     * must be set".
     */
    public OthersFormComponent build() {
      if (othersFormModule == null) {
        throw new IllegalStateException(OthersFormModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerOthersFormComponent(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      // A null module is rejected right here; calling a setter again replaces the earlier module.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder othersFormModule(OthersFormModule othersFormModule) {
      this.othersFormModule = Preconditions.checkNotNull(othersFormModule);
      return this;
    }
  }
}
