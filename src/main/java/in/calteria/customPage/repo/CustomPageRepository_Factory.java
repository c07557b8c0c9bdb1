/*
 * Supplies CustomPageRepository objects by chaining providers. get() asks the stored
 * CustomPageRepoDS provider for a data source and wraps it in a new repository. That provider,
 * which may itself be a CustomPageRepoDS_Factory, decides how the dependency is built.
 */
package in.calteria.customPage.repo;

import javax.inject.Provider;

public final class CustomPageRepository_Factory implements Provider<CustomPageRepository> {
  private final Provider<CustomPageRepoDS> customPageRepoDSProvider;

  public CustomPageRepository_Factory(Provider<CustomPageRepoDS> customPageRepoDSProvider) {
    this.customPageRepoDSProvider = customPageRepoDSProvider;
  }

  @Override
  public CustomPageRepository get() {
    return newInstance(customPageRepoDSProvider.get());
  }

  public static CustomPageRepository_Factory create(
      Provider<CustomPageRepoDS> customPageRepoDSProvider) {
    // Only stores the provider; nothing is built until get() runs.
    return new CustomPageRepository_Factory(customPageRepoDSProvider);
  }

  public static CustomPageRepository newInstance(CustomPageRepoDS customPageRepoDS) {
    return new CustomPageRepository(customPageRepoDS);
  }
}
