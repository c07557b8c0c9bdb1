/*
 * Pairs OrderListingFragment with an injector subcomponent whose Factory, bound as an untyped
 * AndroidInjector.Factory, turns a fragment instance into the AndroidInjector that injects it.
 */
package in.calteria.revampedorderlisting.di;

import in.calteria.revampedorderlisting.OrderListingFragment;

import dagger.android.AndroidInjector;

public abstract class OrderListingBindingModule_BindOrderListingFragment {
  private OrderListingBindingModule_BindOrderListingFragment() {}

  /**
   * The parameter is typed as the subcomponent Factory, and the return type widens it to the raw
   * AndroidInjector.Factory.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(OrderListingFragmentSubcomponent.Factory builder);

  public interface OrderListingFragmentSubcomponent extends AndroidInjector<OrderListingFragment> {
    @Override
    void inject(OrderListingFragment instance);

    interface Factory extends AndroidInjector.Factory<OrderListingFragment> {
      @Override
      AndroidInjector<OrderListingFragment> create(OrderListingFragment instance);
    }
  }
}
