/*
 * Supplies a ProductListRepository by calling its constructor directly with a data source from the
 * stored provider, with no module involved. Each get builds a new instance.
 */
package in.calteria.productlist.repo;

import javax.inject.Provider;

public final class ProductListRepository_Factory implements Provider {
  private final Provider<ProductListRepoDS> productListRepoDSProvider;

  public ProductListRepository_Factory(Provider<ProductListRepoDS> productListRepoDSProvider) {
    this.productListRepoDSProvider = productListRepoDSProvider;
  }

  @Override
  public ProductListRepository get() {
    return newInstance(productListRepoDSProvider.get());
  }

  public static ProductListRepository_Factory create(
      Provider<ProductListRepoDS> productListRepoDSProvider) {
    return new ProductListRepository_Factory(productListRepoDSProvider);
  }

  /**
   * Static form for callers already holding a data source; the argument goes straight to the
   * constructor without a null check.
   */
  public static ProductListRepository newInstance(ProductListRepoDS productListRepoDS) {
    return new ProductListRepository(productListRepoDS);
  }
}
