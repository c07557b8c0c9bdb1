/*
 * Supplies CalteriaMallRepoDS objects for injection. The API provider is read only inside get(),
 * not at construction, so it is not consulted until a data source is requested.
 */
package in.calteria.dunzomall.repo;

import in.calteria.dunzomall.api.CalteriaMallApi;

import javax.inject.Provider;

/**
 * Each get() wraps the API from the provider in a new CalteriaMallRepoDS.
 */
public final class CalteriaMallRepoDS_Factory implements Provider<CalteriaMallRepoDS> {
  private final Provider<CalteriaMallApi> calteriaMallApiProvider;

  public CalteriaMallRepoDS_Factory(Provider<CalteriaMallApi> calteriaMallApiProvider) {
    this.calteriaMallApiProvider = calteriaMallApiProvider;
  }

  @Override
  public CalteriaMallRepoDS get() {
    return newInstance(calteriaMallApiProvider.get());
  }

  public static CalteriaMallRepoDS_Factory create(Provider<CalteriaMallApi> calteriaMallApiProvider) {
    return new CalteriaMallRepoDS_Factory(calteriaMallApiProvider);
  }

  /**
   * Builds the data source directly for callers that already hold an API.
   */
  public static CalteriaMallRepoDS newInstance(CalteriaMallApi calteriaMallApi) {
    return new CalteriaMallRepoDS(calteriaMallApi);
  }
}
