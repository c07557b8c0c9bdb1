package in.calteria.pillion.dependencies;

import dagger.android.AndroidInjector;

public abstract class AndroidInjectorsModule_PillionActivity {
  private AndroidInjectorsModule_PillionActivity() {}

  /**
   * A contribution binding for PillionActivity.
   * The {@link AndroidInjector.Factory} can be injected to create the injector.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PillionActivitySubcomponent.Factory factory);

  /**
   * The subcomponent which is supposed to create the injector for PillionActivity.
   */
  @PerActivity
  public interface PillionActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
