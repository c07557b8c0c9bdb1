/*
 * Dagger provider for ProductDetailsRemoteDS: each get call builds a new data source, pulling the
 * api from the injected provider at that moment.
 */
package in.calteria.productdetails.model.datasource;

import in.calteria.productdetails.model.api.ProductDetailsApi;

import javax.inject.Provider;

public final class ProductDetailsRemoteDS_Factory implements Provider<ProductDetailsRemoteDS> {
	private final Provider<ProductDetailsApi> productDetailsApiProvider;

	public ProductDetailsRemoteDS_Factory(Provider<ProductDetailsApi> productDetailsApiProvider) {
		this.productDetailsApiProvider = productDetailsApiProvider;
	}

	@Override
	public ProductDetailsRemoteDS get() {
		// The api provider is asked again on every call, so whether instances share one api
		// depends on how that provider is bound.
		return newInstance(productDetailsApiProvider.get());
	}

	public static ProductDetailsRemoteDS_Factory create(
			Provider<ProductDetailsApi> productDetailsApiProvider) {
		return new ProductDetailsRemoteDS_Factory(productDetailsApiProvider);
	}

	/**
	 * Static path for callers that already hold an api, skipping any provider lookup.
	 */
	public static ProductDetailsRemoteDS newInstance(ProductDetailsApi productDetailsApi) {
		return new ProductDetailsRemoteDS(productDetailsApi);
	}
}
