/*
 * Dagger provider for ProductDetailsRepository: each get call asks the remote data source provider
 * for an instance and wraps it in a new repository.
 */
package in.calteria.productdetails.model.repo;

import in.calteria.productdetails.model.datasource.ProductDetailsRemoteDS;

import javax.inject.Provider;

public final class ProductDetailsRepository_Factory implements Provider<ProductDetailsRepository> {
	private final Provider<ProductDetailsRemoteDS> productDetailsRemoteDSProvider;

	public ProductDetailsRepository_Factory(
			Provider<ProductDetailsRemoteDS> productDetailsRemoteDSProvider) {
		this.productDetailsRemoteDSProvider = productDetailsRemoteDSProvider;
	}

	@Override
	public ProductDetailsRepository get() {
		// With an unscoped upstream factory, such as ProductDetailsRemoteDS_Factory, this also
		// builds a fresh data source per repository.
		return newInstance(productDetailsRemoteDSProvider.get());
	}

	public static ProductDetailsRepository_Factory create(
			Provider<ProductDetailsRemoteDS> productDetailsRemoteDSProvider) {
		return new ProductDetailsRepository_Factory(productDetailsRemoteDSProvider);
	}

	/**
	 * Static path used when the data source is already at hand.
	 */
	public static ProductDetailsRepository newInstance(ProductDetailsRemoteDS productDetailsRemoteDS) {
		return new ProductDetailsRepository(productDetailsRemoteDS);
	}
}
