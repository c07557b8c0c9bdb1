/*
 * Adapts AndroidInjectionCommonModule.provideConverterFactory to the Factory interface. get()
 * pulls a Moshi from the provider and passes it, with the module, to the static method, which
 * rejects a null result. create() and the constructor build identical instances.
 */
package in.calteria.di.androidinjection;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import retrofit2.Converter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidInjectionCommonModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final AndroidInjectionCommonModule module;

  private final Provider<Moshi> moshiProvider;

  public AndroidInjectionCommonModule_ProvideConverterFactoryFactory(
      AndroidInjectionCommonModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(module, moshiProvider.get());
  }

  public static AndroidInjectionCommonModule_ProvideConverterFactoryFactory create(
      AndroidInjectionCommonModule module, Provider<Moshi> moshiProvider) {
    return new AndroidInjectionCommonModule_ProvideConverterFactoryFactory(module, moshiProvider);
  }

  public static Converter.Factory provideConverterFactory(AndroidInjectionCommonModule instance,
      Moshi moshi) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNull(instance.provideConverterFactory(moshi));
  }
}
