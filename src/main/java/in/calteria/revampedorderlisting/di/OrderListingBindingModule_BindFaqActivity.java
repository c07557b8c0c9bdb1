package in.calteria.revampedorderlisting.di;

import dagger.android.AndroidInjector;

public abstract class OrderListingBindingModule_BindFaqActivity {
  /**
   * The private constructor means this class only carries declarations and is never instantiated.
   */
  private OrderListingBindingModule_BindFaqActivity() {}

  /**
   * Binds the FaqActivity subcomponent factory as an AndroidInjector.Factory.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(FaqActivitySubcomponent.Factory builder);

  public interface FaqActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
