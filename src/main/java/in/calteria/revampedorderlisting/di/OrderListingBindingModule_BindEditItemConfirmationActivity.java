/*
 * Links EditOrderConfirmationActivity to its own AndroidInjector subcomponent.
 * bindAndroidInjectorFactory exposes the subcomponent's typed Factory as the untyped
 * AndroidInjector.Factory, whose create takes the activity instance and returns the injector that
 * fills it.
 */
package in.calteria.revampedorderlisting.di;

import in.calteria.editOrderConfirmation.EditOrderConfirmationActivity;

import dagger.android.AndroidInjector;

public abstract class OrderListingBindingModule_BindEditItemConfirmationActivity {
  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private OrderListingBindingModule_BindEditItemConfirmationActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(EditOrderConfirmationActivitySubcomponent.Factory builder);

  public interface EditOrderConfirmationActivitySubcomponent extends AndroidInjector<EditOrderConfirmationActivity> {
    @Override
    void inject(EditOrderConfirmationActivity instance);

    interface Factory extends AndroidInjector.Factory<EditOrderConfirmationActivity> {
      @Override
      AndroidInjector<EditOrderConfirmationActivity> create(EditOrderConfirmationActivity instance);
    }
  }
}
