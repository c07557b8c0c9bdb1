/*
 * Connects AgeVerifyFinalConfirmationActivity to an injector subcomponent. The subcomponent's
 * Factory takes one activity instance and returns the injector that fills it, and the abstract
 * method exposes that factory under the general AndroidInjector.Factory type.
 */
package in.calteria.revampedageverification.finalverification.di;

import in.calteria.revampedageverification.finalverification.ui.AgeVerifyFinalConfirmationActivity;

import dagger.android.AndroidInjector;

public abstract class AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity {
  private AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity() {}

  /**
   * The parameter is the subcomponent's own Factory; the return type widens it to the raw
   * AndroidInjector.Factory.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      AgeVerifyFinalConfirmationActivitySubcomponent.Factory builder);

  /**
   * Injector declared for this binding.
   */
  public interface AgeVerifyFinalConfirmationActivitySubcomponent extends AndroidInjector<AgeVerifyFinalConfirmationActivity> {
    /**
     * inject fills the given activity's dependencies.
     */
    @Override
    void inject(AgeVerifyFinalConfirmationActivity instance);

    interface Factory extends AndroidInjector.Factory<AgeVerifyFinalConfirmationActivity> {
      @Override
      AndroidInjector<AgeVerifyFinalConfirmationActivity> create(AgeVerifyFinalConfirmationActivity instance);
    }
  }
}
