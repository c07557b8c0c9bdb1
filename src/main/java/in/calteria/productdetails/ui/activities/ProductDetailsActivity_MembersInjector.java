/*
 * Dagger member injector that fills two fields of an already created ProductDetailsActivity.
 * injectMembers asks each provider for a value, repository first and cart wrapper second, and
 * hands it to a static helper that writes the field directly. The activity's fields must therefore
 * be reachable from this package and not private. The activity is expected to call this before
 * touching either field, since until then both hold whatever the activity left in them.
 */
package in.calteria.productdetails.ui.activities;

import dagger.MembersInjector;

import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.productdetails.model.repo.ProductDetailsRepository;

import javax.inject.Provider;

public final class ProductDetailsActivity_MembersInjector implements MembersInjector {
	private final Provider<ProductDetailsRepository> productDetailsRepositoryProvider;

	private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

	public ProductDetailsActivity_MembersInjector(
			Provider<ProductDetailsRepository> productDetailsRepositoryProvider,
			Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider) {
		this.productDetailsRepositoryProvider = productDetailsRepositoryProvider;
		this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
	}

	/**
	 * Untyped entry point from the MembersInjector interface; passing anything other than a
	 * ProductDetailsActivity throws ClassCastException at the cast.
	 */
	public void injectMembers(Object instance) {
		injectMembers((ProductDetailsActivity)instance);
	}

	/**
	 * Providers are asked in this order, so a provider that fails stops before the cart wrapper is
	 * set.
	 */
	public void injectMembers(ProductDetailsActivity instance) {
		injectProductDetailsRepository(instance, productDetailsRepositoryProvider.get());
		injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
	}

	/**
	 * Returns the raw MembersInjector type, so callers get no compile-time check on the instance
	 * they pass.
	 */
	public static MembersInjector create(
			Provider<ProductDetailsRepository> productDetailsRepositoryProvider,
			Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider) {
		return new ProductDetailsActivity_MembersInjector(productDetailsRepositoryProvider, globalCartDatabaseWrapperProvider);
	}

	/**
	 * Static so a single field can be set without building the injector or its providers.
	 */
	public static void injectGlobalCartDatabaseWrapper(ProductDetailsActivity instance,
													   GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
		instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
	}

	/**
	 * Overwrites any earlier value without checks; null is stored as given.
	 */
	public static void injectProductDetailsRepository(ProductDetailsActivity instance,
													  ProductDetailsRepository productDetailsRepository) {
		instance.productDetailsRepository = productDetailsRepository;
	}
}
