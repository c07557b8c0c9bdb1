/*
 * Makes an OthersApi on demand by asking the module for one, using a Retrofit taken from the given
 * provider. Each get fetches the Retrofit again and calls the module again; reuse depends on the
 * wrapping provider.
 */
package in.calteria.others.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calteria.others.OthersApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OthersFormModule_OthersApiFactory implements Factory<OthersApi> {
  private final OthersFormModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OthersFormModule_OthersApiFactory(OthersFormModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }  

  @Override
  public OthersApi get() {  
    return provideInstance(module, retrofitProvider);
  }  

  public static OthersApi provideInstance(OthersFormModule module, Provider<Retrofit> retrofitProvider) {  
    // The Retrofit is fetched only here, on each call.
    return proxyOthersApi(module, retrofitProvider.get());
  }  

  public static OthersFormModule_OthersApiFactory create(OthersFormModule module, Provider<Retrofit> retrofitProvider) {  
    return new OthersFormModule_OthersApiFactory(module, retrofitProvider);
  }  

  public static OthersApi proxyOthersApi(OthersFormModule instance, Retrofit retrofit) {  
    // A null from the module fails right away with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.othersApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }  
}
