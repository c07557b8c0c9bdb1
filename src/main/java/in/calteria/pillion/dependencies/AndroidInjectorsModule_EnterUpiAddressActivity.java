/*
 * Dagger Android module that binds EnterUpiAddressActivity's injector factory to the builder of
 * its own subcomponent, which is annotated PerActivity.
 */
package in.calteria.pillion.dependencies;

import android.app.Activity;

import com.calteria.activities.EnterUpiAddressActivity;

import dagger.android.AndroidInjector;

public abstract class AndroidInjectorsModule_EnterUpiAddressActivity {
  /**
   * Private constructor, so the class serves only as a holder of declarations.
   */
  private AndroidInjectorsModule_EnterUpiAddressActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      EnterUpiAddressActivitySubcomponent.Builder builder);

  @PerActivity
  public interface EnterUpiAddressActivitySubcomponent
      extends AndroidInjector<EnterUpiAddressActivity> {
    abstract class Builder extends AndroidInjector.Builder<EnterUpiAddressActivity> {}
  }
}
