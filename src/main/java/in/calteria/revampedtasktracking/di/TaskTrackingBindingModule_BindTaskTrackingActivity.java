package in.calteria.revampedtasktracking.di;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract members block instantiation from outside. This class only
 * declares the activity subcomponent and its factory binding.
 */
public abstract class TaskTrackingBindingModule_BindTaskTrackingActivity {
  private TaskTrackingBindingModule_BindTaskTrackingActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(TaskTrackingActivitySubcomponent.Factory builder);

  public interface TaskTrackingActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
