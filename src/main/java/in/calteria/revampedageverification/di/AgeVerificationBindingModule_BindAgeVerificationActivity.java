package in.calteria.revampedageverification.di;

import dagger.android.AndroidInjector;

public abstract class AgeVerificationBindingModule_BindAgeVerificationActivity {
  private AgeVerificationBindingModule_BindAgeVerificationActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      AgeVerificationActivitySubcomponent.Factory builder);

  /**
   * Injector for a single instance. inject and create take Object, so passing the wrong instance
   * type is not caught at compile time.
   */
  public interface AgeVerificationActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
