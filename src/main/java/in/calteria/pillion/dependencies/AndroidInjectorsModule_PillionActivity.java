package in.calteria.pillion.dependencies;

import in.calteria.pillion.PillionActivity;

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
  public interface PillionActivitySubcomponent extends AndroidInjector<PillionActivity> {
    @Override
    void inject(PillionActivity instance);

    interface Factory extends AndroidInjector.Factory<PillionActivity> {
      @Override
      AndroidInjector<PillionActivity> create(PillionActivity instance);
    }
  }
}
