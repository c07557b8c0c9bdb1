/*
 * Supplies a Retrofit Converter.Factory for injection: get() takes a Moshi from the injected
 * provider, asks the NetworkModule instance to build the converter from it, and throws if the
 * module returns null.
 */
package in.calteria.di;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import retrofit2.Converter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ConverterFactoryFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ConverterFactoryFactory(NetworkModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    // Each get() fetches a Moshi and calls the module again; nothing is cached in this class.
    return converterFactory(module, moshiProvider.get());
  }

  public static Converter.Factory converterFactory(NetworkModule instance, Moshi moshi) {
    return Preconditions.checkNotNull(instance.converterFactory(moshi));
  }

  public static NetworkModule_ConverterFactoryFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_ConverterFactoryFactory(module, moshiProvider);
  }
}
