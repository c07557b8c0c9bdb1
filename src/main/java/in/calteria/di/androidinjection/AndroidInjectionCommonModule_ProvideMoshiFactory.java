/*
 * Wraps AndroidInjectionCommonModule.provideMoshi as a Factory; each get() calls the module again
 * and returns its Moshi, with no other dependencies to resolve.
 */
package in.calteria.di.androidinjection;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidInjectionCommonModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final AndroidInjectionCommonModule module;

  public AndroidInjectionCommonModule_ProvideMoshiFactory(AndroidInjectionCommonModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static AndroidInjectionCommonModule_ProvideMoshiFactory create(
      AndroidInjectionCommonModule module) {
    return new AndroidInjectionCommonModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(AndroidInjectionCommonModule instance) {
    // A null from the module becomes a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideMoshi());
  }
}
