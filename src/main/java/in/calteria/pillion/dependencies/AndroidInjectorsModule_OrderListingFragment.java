/*
 * Dagger Android module that binds OrderListingFragment's injector factory to the builder of its
 * subcomponent. The subcomponent carries no scope annotation.
 */
package in.calteria.pillion.dependencies;

import androidx.fragment.app.Fragment;

import com.calteria.orderListing.OrderListingFragment;

import dagger.android.AndroidInjector;

public abstract class AndroidInjectorsModule_OrderListingFragment {
  /**
   * Private constructor, so the class serves only as a holder of declarations.
   */
  private AndroidInjectorsModule_OrderListingFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      OrderListingFragmentSubcomponent.Builder builder);

  public interface OrderListingFragmentSubcomponent
      extends AndroidInjector<OrderListingFragment> {
    abstract class Builder extends AndroidInjector.Builder<OrderListingFragment> {}
  }
}
