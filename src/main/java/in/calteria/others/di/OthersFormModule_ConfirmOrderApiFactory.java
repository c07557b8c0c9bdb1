/*
 * Makes a ConfirmOrderApi on demand by asking the module for one, using a Retrofit taken from the
 * given provider. Each get fetches the Retrofit again and calls the module again; any reuse comes
 * from the provider wrapping this factory.
 */
package in.calteria.others.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.calteria.others.confirmorder.ConfirmOrderApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OthersFormModule_ConfirmOrderApiFactory implements Factory<ConfirmOrderApi> {
  private final OthersFormModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OthersFormModule_ConfirmOrderApiFactory(OthersFormModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }  

  @Override
  public ConfirmOrderApi get() {  
    return provideInstance(module, retrofitProvider);
  }  

  public static ConfirmOrderApi provideInstance(OthersFormModule module, Provider<Retrofit> retrofitProvider) {  
    // The Retrofit is fetched only at this point, so building the factory does not create one.
    return proxyConfirmOrderApi(module, retrofitProvider.get());
  }  

  public static OthersFormModule_ConfirmOrderApiFactory create(OthersFormModule module, Provider<Retrofit> retrofitProvider) {  
    return new OthersFormModule_ConfirmOrderApiFactory(module, retrofitProvider);
  }  

  public static ConfirmOrderApi proxyConfirmOrderApi(OthersFormModule instance, Retrofit retrofit) {  
    // A null result from the module fails here with NullPointerException carrying this message,
    // not later in the fragment.
    return Preconditions.checkNotNull(instance.confirmOrderApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }  
}
