package in.calteria.revampedorderlisting.di;

import dagger.android.AndroidInjector;

public abstract class OrderListingBindingModule_BindOrderListingFragment {
  /**
   * The private constructor means this class only carries declarations and is never instantiated.
   */
  private OrderListingBindingModule_BindOrderListingFragment() {}

  /**
   * Binds the OrderListingFragment subcomponent factory as an AndroidInjector.Factory.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(OrderListingFragmentSubcomponent.Factory builder);

  public interface OrderListingFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
