/*
 * Supplies the base URL string by calling MainPageModule.baseUrl() anew on each get(), and throws
 * rather than return null.
 */
package in.calteria.homepage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainPageModule_BaseUrlFactory implements Factory<String> {
  private final MainPageModule module;

  public MainPageModule_BaseUrlFactory(MainPageModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return baseUrl(module);
  }

  public static MainPageModule_BaseUrlFactory create(MainPageModule module) {
    return new MainPageModule_BaseUrlFactory(module);
  }

  public static String baseUrl(MainPageModule instance) {
    return Preconditions.checkNotNull(instance.baseUrl());
  }
}
