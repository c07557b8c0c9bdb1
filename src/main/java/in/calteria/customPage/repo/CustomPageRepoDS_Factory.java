/*
 * Builds CustomPageRepoDS objects for injection. Each get() call asks the stored provider for a
 * CustomPageApi and passes it to the constructor, so this class keeps no instance of its own.
 */
package in.calteria.customPage.repo;

import in.calteria.customPage.api.CustomPageApi;

import javax.inject.Provider;

public final class CustomPageRepoDS_Factory implements Provider<CustomPageRepoDS> {
  private final Provider<CustomPageApi> customPageApiProvider;

  public CustomPageRepoDS_Factory(Provider<CustomPageApi> customPageApiProvider) {
    this.customPageApiProvider = customPageApiProvider;
  }

  @Override
  public CustomPageRepoDS get() {
    return newInstance(customPageApiProvider.get());
  }

  public static CustomPageRepoDS_Factory create(
      Provider<CustomPageApi> customPageApiProvider) {
    return new CustomPageRepoDS_Factory(customPageApiProvider);
  }

  /**
   * Skips the provider, so a caller that already holds a CustomPageApi can build the data source
   * directly.
   */
  public static CustomPageRepoDS newInstance(CustomPageApi customPageApi) {
    return new CustomPageRepoDS(customPageApi);
  }
}
