/*
 * Binds the TaskTrackingActivity subcomponent's factory as an AndroidInjector.Factory, so an
 * injector is first created for a given activity and then used to inject it.
 */
package in.calteria.revampedtasktracking.di;

import in.calteria.revampedtasktracking.TaskTrackingActivity;

import dagger.android.AndroidInjector;

public abstract class TaskTrackingBindingModule_BindTaskTrackingActivity {
  /**
   * The private constructor stops instantiation and subclassing from outside this class.
   */
  private TaskTrackingBindingModule_BindTaskTrackingActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(TaskTrackingActivitySubcomponent.Factory builder);

  public interface TaskTrackingActivitySubcomponent extends AndroidInjector<TaskTrackingActivity> {
    @Override
    void inject(TaskTrackingActivity instance);

    interface Factory extends AndroidInjector.Factory<TaskTrackingActivity> {
      @Override
      AndroidInjector<TaskTrackingActivity> create(TaskTrackingActivity instance);
    }
  }
}
