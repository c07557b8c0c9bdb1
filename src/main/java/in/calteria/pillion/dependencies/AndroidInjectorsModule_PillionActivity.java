package in.calteria.pillion.dependencies;

import sb.b_2;

public abstract class AndroidInjectorsModule_PillionActivity {
  private AndroidInjectorsModule_PillionActivity() {}

  /**
   * A contribution binding for PillionActivity.
   * The {@link b_2} can be injected to create the injector.
   */
  public abstract b_2.a_2<?> bindAndroidInjectorFactory(PillionActivitySubcomponent.Factory factory);

  /**
   * The subcomponent which is supposed to create the injector for PillionActivity.
   */
  @PerActivity
  public interface PillionActivitySubcomponent extends b_2 {
    @Override
    void inject(Object instance);

    interface Factory extends b_2.a_2 {
      @Override
      b_2 create(Object instance);
    }
  }
}
