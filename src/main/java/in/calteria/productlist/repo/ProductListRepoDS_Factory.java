/*
 * Supplies a ProductListRepoDS by calling its constructor directly with an API from the stored
 * provider, with no module involved. Each get builds a new instance.
 */
package in.calteria.productlist.repo;

import in.calteria.productlist.api.ProductListApi;

import javax.inject.Provider;

public final class ProductListRepoDS_Factory implements Provider {
  private final Provider<ProductListApi> productListApiProvider;

  public ProductListRepoDS_Factory(Provider<ProductListApi> productListApiProvider) {
    this.productListApiProvider = productListApiProvider;
  }

  @Override
  public ProductListRepoDS get() {
    return newInstance(productListApiProvider.get());
  }

  public static ProductListRepoDS_Factory create(
      Provider<ProductListApi> productListApiProvider) {
    return new ProductListRepoDS_Factory(productListApiProvider);
  }

  /**
   * Static form for callers already holding the API; the argument goes straight to the constructor
   * without a null check.
   */
  public static ProductListRepoDS newInstance(ProductListApi productListApi) {
    return new ProductListRepoDS(productListApi);
  }
}
