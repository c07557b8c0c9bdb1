/*
 * Binds an AndroidInjector factory for OrderDetailsActivity. The nested subcomponent factory
 * creates an injector for one given activity, and that injector's inject call fills the activity's
 * fields. The private constructor stops this holder from being instantiated.
 */
package in.calteria.revampedorderdetails.di;

import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;

import dagger.android.AndroidInjector;

public abstract class OrderDetailsBindingModule_BindOrderDetailsActivity {
  private OrderDetailsBindingModule_BindOrderDetailsActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(OrderDetailsActivitySubcomponent.Factory builder);

  public interface OrderDetailsActivitySubcomponent extends AndroidInjector<OrderDetailsActivity> {
    @Override
    void inject(OrderDetailsActivity instance);

    interface Factory extends AndroidInjector.Factory<OrderDetailsActivity> {
      @Override
      AndroidInjector<OrderDetailsActivity> create(OrderDetailsActivity instance);
    }
  }
}
