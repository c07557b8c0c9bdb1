package in.calteria.revampedorderdetails.di;

import dagger.android.AndroidInjector;

public abstract class OrderDetailsBindingModule_BindOrderDetailsActivity {
  /**
   * The constructor is private, so the class only carries binding declarations.
   */
  private OrderDetailsBindingModule_BindOrderDetailsActivity() {}

  /**
   * Exposes the subcomponent factory as the activity's AndroidInjector.Factory.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(OrderDetailsActivitySubcomponent.Factory builder);

  public interface OrderDetailsActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
