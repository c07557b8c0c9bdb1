/*
 * Pairs an injector factory binding with a subcomponent interface, so that an
 * AgeVerificationActivity instance can be handed to a factory and get back an injector for that
 * one instance.
 */
package in.calteria.revampedageverification.di;

import in.calteria.revampedageverification.activities.AgeVerificationActivity;

import dagger.android.AndroidInjector;

public abstract class AgeVerificationBindingModule_BindAgeVerificationActivity {
  private AgeVerificationBindingModule_BindAgeVerificationActivity() {}

  /**
   * Takes the subcomponent's own Factory and exposes it as the general AndroidInjector.Factory
   * type.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      AgeVerificationActivitySubcomponent.Factory builder);

  /**
   * Injector for a single instance.
   */
  public interface AgeVerificationActivitySubcomponent extends AndroidInjector<AgeVerificationActivity> {
    @Override
    void inject(AgeVerificationActivity instance);

    /**
     * create receives the activity to be injected and returns the injector that fills it.
     */
    interface Factory extends AndroidInjector.Factory<AgeVerificationActivity> {
      @Override
      AndroidInjector<AgeVerificationActivity> create(AgeVerificationActivity instance);
    }
  }
}
