package in.calteria.revampedorderlisting.di;

import dagger.android.AndroidInjector;

public abstract class OrderListingBindingModule_BindEditItemConfirmationActivity {
  /**
   * The private constructor means this class only carries declarations and is never instantiated.
   */
  private OrderListingBindingModule_BindEditItemConfirmationActivity() {}

  /**
   * Binds the EditOrderConfirmationActivity subcomponent factory as an AndroidInjector.Factory.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(EditOrderConfirmationActivitySubcomponent.Factory builder);

  public interface EditOrderConfirmationActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
