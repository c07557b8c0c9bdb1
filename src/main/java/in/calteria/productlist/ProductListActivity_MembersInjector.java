/*
 * Dagger member injector that fills four fields of an already created ProductListActivity: cart
 * wrapper, action performer, repository and pop-up layout manager. injectMembers asks each
 * provider once per call and passes the value to a static helper that writes the field directly,
 * so those fields must be visible from this package. A second call replaces all four with fresh
 * provider results.
 */
package in.calteria.productlist;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.productlist.repo.ProductListRepository;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

public final class ProductListActivity_MembersInjector implements MembersInjector {
	/**
	 * Each provider field is read only inside injectMembers, never at construction.
	 */
	private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

	private final Provider<ActionPerformer> actionPerformerProvider;

	private final Provider<ProductListRepository> productListRepositoryProvider;

	private final Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider;

	/**
	 * Parameter order must match create and the argument list Dagger builds; swapping two
	 * providers of different types fails to compile.
	 */
	public ProductListActivity_MembersInjector(
			Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
			Provider<ActionPerformer> actionPerformerProvider,
			Provider<ProductListRepository> productListRepositoryProvider,
			Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider) {
		this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
		this.actionPerformerProvider = actionPerformerProvider;
		this.productListRepositoryProvider = productListRepositoryProvider;
		this.udfPopupLayoutManagerProvider = udfPopupLayoutManagerProvider;
	}

	/**
	 * Untyped entry point from the MembersInjector interface; any other type makes the cast throw
	 * ClassCastException.
	 */
	public void injectMembers(Object instance) {
		injectMembers((ProductListActivity)instance);
	}

	/**
	 * Fields are set in this order; if a provider throws, the fields after it keep their previous
	 * values.
	 */
	public void injectMembers(ProductListActivity instance) {
		injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
		injectActionPerformer(instance, actionPerformerProvider.get());
		injectProductListRepository(instance, productListRepositoryProvider.get());
		injectUdfPopupLayoutManager(instance, udfPopupLayoutManagerProvider.get());
	}

	/**
	 * Static factory returning the raw MembersInjector type, with no compile-time check on the
	 * instance passed later.
	 */
	public static MembersInjector create(
			Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
			Provider<ActionPerformer> actionPerformerProvider,
			Provider<ProductListRepository> productListRepositoryProvider,
			Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider) {
		return new ProductListActivity_MembersInjector(globalCartDatabaseWrapperProvider, actionPerformerProvider, productListRepositoryProvider, udfPopupLayoutManagerProvider);
	}

	/**
	 * Static helpers like this one let a single field be set without building the injector; each
	 * stores its value as given, including null.
	 */
	public static void injectActionPerformer(ProductListActivity instance,
											 ActionPerformer actionPerformer) {
		instance.actionPerformer = actionPerformer;
	}

	public static void injectGlobalCartDatabaseWrapper(ProductListActivity instance,
													   GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
		instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
	}

	public static void injectProductListRepository(ProductListActivity instance,
												   ProductListRepository productListRepository) {
		instance.productListRepository = productListRepository;
	}

	public static void injectUdfPopupLayoutManager(ProductListActivity instance,
												   RevampedUDFPopUpLayoutManager udfPopupLayoutManager) {
		instance.udfPopupLayoutManager = udfPopupLayoutManager;
	}
}
