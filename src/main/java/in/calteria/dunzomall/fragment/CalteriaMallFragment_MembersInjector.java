/*
 * Assigns a view model and a global cart database wrapper to two fields of a CalteriaMallFragment.
 * injectMembers takes one value from each provider, the view model first and then the cart
 * wrapper, and passes each to a static setter. The static setters can also be called directly by
 * code that already holds the values. Both setters write the fragment's fields directly, so those
 * fields cannot be private.
 */
package in.calteria.dunzomall.fragment;

import dagger.MembersInjector;

import in.calteria.dunzomall.mall.CalteriaMallVM;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;

import javax.inject.Provider;

/**
 * Fills the injectable fields of a CalteriaMallFragment that already exists. The fragment is created
 * elsewhere and handed in, and the injector only assigns its fields.
 */
public final class CalteriaMallFragment_MembersInjector implements MembersInjector<CalteriaMallFragment> {
  /**
   * Source of the view model written into the fragment's calteriaMallVM field.
   */
  private final Provider<CalteriaMallVM> calteriaMallVMProvider;

  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

  public CalteriaMallFragment_MembersInjector(
      Provider<CalteriaMallVM> calteriaMallVMProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider) {
    this.calteriaMallVMProvider = calteriaMallVMProvider;
    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
  }

  @Override
  public void injectMembers(CalteriaMallFragment instance) {
    // The providers are asked again on every injectMembers call. Whether two fragments share one
    // view model depends on how the provider is scoped, not on this class.
    injectCalteriaMallVM(instance, calteriaMallVMProvider.get());
    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same two providers.
   */
  public static MembersInjector<CalteriaMallFragment> create(
      Provider<CalteriaMallVM> calteriaMallVMProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider) {
    return new CalteriaMallFragment_MembersInjector(calteriaMallVMProvider, globalCartDatabaseWrapperProvider);
  }

  public static void injectCalteriaMallVM(CalteriaMallFragment instance, CalteriaMallVM calteriaMallVM) {
    instance.calteriaMallVM = calteriaMallVM;
  }

  public static void injectGlobalCartDatabaseWrapper(CalteriaMallFragment instance,
      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
  }
}
