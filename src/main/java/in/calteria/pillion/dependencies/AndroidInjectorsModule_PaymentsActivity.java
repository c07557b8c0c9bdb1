/*
 * Dagger Android module that binds the injector factory for PaymentsWrapperActivity to the builder
 * of its subcomponent.
 */
package in.calteria.pillion.dependencies;

import android.app.Activity;

import com.calteria.activities.PaymentsWrapperActivity;

import dagger.android.AndroidInjector;

public abstract class AndroidInjectorsModule_PaymentsActivity {
  private AndroidInjectorsModule_PaymentsActivity() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PaymentsActivitySubcomponent.Builder builder);

  /**
   * The injected type is PaymentsWrapperActivity, even though the module and subcomponent are
   * named PaymentsActivity.
   */
  public interface PaymentsActivitySubcomponent extends AndroidInjector<PaymentsWrapperActivity> {
    abstract class Builder extends AndroidInjector.Builder<PaymentsWrapperActivity> {}
  }
}
