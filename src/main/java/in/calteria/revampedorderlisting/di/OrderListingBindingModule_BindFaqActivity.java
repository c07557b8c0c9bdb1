/*
 * Gives FaqActivity an AndroidInjector subcomponent, and its typed Factory is bound as a plain
 * AndroidInjector.Factory. That raw factory's create takes the activity and returns the injector
 * whose inject fills its fields.
 */
package in.calteria.revampedorderlisting.di;

import com.calteria.faq.FaqActivity;

import dagger.android.AndroidInjector;

public abstract class OrderListingBindingModule_BindFaqActivity {
  private OrderListingBindingModule_BindFaqActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(FaqActivitySubcomponent.Factory builder);

  public interface FaqActivitySubcomponent extends AndroidInjector<FaqActivity> {
    @Override
    void inject(FaqActivity instance);

    interface Factory extends AndroidInjector.Factory<FaqActivity> {
      @Override
      AndroidInjector<FaqActivity> create(FaqActivity instance);
    }
  }
}
