package in.calteria.revampedageverification.finalverification.di;

import dagger.android.AndroidInjector;

public abstract class AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity {
  private AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      AgeVerifyFinalConfirmationActivitySubcomponent.Factory builder);

  /**
   * Injector declared for this binding. inject and create take Object, so passing the wrong
   * instance type is not caught at compile time.
   */
  public interface AgeVerifyFinalConfirmationActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
