/*
 * Builds a smaller graph for the home fragment alone. Its Builder needs the network and fragment
 * modules, initialize wires DoubleCheck providers for the client, converter factory and
 * HomeScreenApi, and inject sets that API on a fragment. These providers are separate from those
 * in DaggerHomeScreenActivityComponent, so a fragment injected here and an activity injected there
 * receive different API and client objects.
 */
package in.calteria.home.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import in.calteria.di.NetworkModule;
import in.calteria.di.NetworkModule_AuthHeaderInterceptorFactory;
import in.calteria.di.NetworkModule_ConverterFactoryFactory;
import in.calteria.di.NetworkModule_ErrorInterceptorFactory;
import in.calteria.di.NetworkModule_FraudDataSupplierFactory;
import in.calteria.di.NetworkModule_MoshiFactory;
import in.calteria.di.NetworkModule_OkHttpClientFactory;
import in.calteria.di.NetworkModule_OkHttpLoggingInterceptorFactory;
import in.calteria.home.HomeScreenFragment;
import in.calteria.home.HomeScreenFragment_MembersInjector;
import in.calteria.home.http.HomeScreenApi;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Each provider field is assigned once in initialize and reused for every fragment this instance
 * injects.
 */
public final class DaggerHomeScreenFragmentComponent implements HomeScreenFragmentComponent {
  private Provider<Interceptor> authHeaderInterceptorProvider;

  private Provider<Interceptor> errorInterceptorProvider;

  private Provider<HttpLoggingInterceptor> okHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  private Provider<HomeScreenApi> homeScreenApiProvider;

  private DaggerHomeScreenFragmentComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The client and converter providers must be assigned before homeScreenApiProvider, which
   * captures them when it is created.
   */
  private void initialize(final Builder builder) {

    this.authHeaderInterceptorProvider  = DoubleCheck.provider(NetworkModule_AuthHeaderInterceptorFactory.create(builder.networkModule));

    this.errorInterceptorProvider  = DoubleCheck.provider(NetworkModule_ErrorInterceptorFactory.create(builder.networkModule));

    this.okHttpLoggingInterceptorProvider  = DoubleCheck.provider(NetworkModule_OkHttpLoggingInterceptorFactory.create(builder.networkModule));

    this.okHttpClientProvider  = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(builder.networkModule));

    // The nested Moshi and fraud-data factories are not cached themselves. Only the outer
    // converter factory is held once per component.
    this.converterFactoryProvider  = DoubleCheck.provider(NetworkModule_ConverterFactoryFactory.create(builder.networkModule, NetworkModule_MoshiFactory.create(builder.networkModule, NetworkModule_FraudDataSupplierFactory.create(builder.networkModule))));

    // The API object is created lazily, on the first inject call, together with the client and
    // converter it depends on.
    this.homeScreenApiProvider  = DoubleCheck.provider(HomeScreenFragmentModule_HomeScreenApiFactory.create(builder.homeScreenFragmentModule, okHttpClientProvider, converterFactoryProvider));
  }

  @Override
  public void inject(HomeScreenFragment fragment) {
    injectHomeScreenFragment(fragment);
  }

  /**
   * Every fragment injected by this component instance receives the same HomeScreenApi object.
   */
  private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
    HomeScreenFragment_MembersInjector.injectHomeScreenApi(instance, homeScreenApiProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private HomeScreenFragmentModule homeScreenFragmentModule;

    private Builder() {
    }

    /**
     * The fragment module is checked before the network module, so with both missing the message
     * names HomeScreenFragmentModule.
     */
    public HomeScreenFragmentComponent build() {
      if (homeScreenFragmentModule == null) {
        throw new IllegalStateException(HomeScreenFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeScreenFragmentComponent(this);
    }

    /**
     * Throws NullPointerException on a null argument. An omitted call is reported later by build.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder homeScreenFragmentModule(
        HomeScreenFragmentModule homeScreenFragmentModule) {
      this.homeScreenFragmentModule = Preconditions.checkNotNull(homeScreenFragmentModule);
      return this;
    }
  }
}
