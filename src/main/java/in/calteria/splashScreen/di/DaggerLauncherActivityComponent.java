/*
 * Dagger component that injects a LauncherActivity with a ViewModelFactory able to create a
 * LauncherViewModel. The Builder takes an optional LauncherScreenModule, and the component impl
 * wires its providers once, in its constructor, from that module. On each inject a new
 * ViewModelFactory is built over a map from LauncherViewModel.class to the view model provider,
 * which in turn depends on the AppPreferences provider.
 */
package in.calteria.splashScreen.di;

import androidx.lifecycle.ViewModel;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.splashScreen.ui.LauncherActivity;
import in.calteria.splashScreen.ui.LauncherActivity_MembersInjector;
import in.calteria.splashScreen.ui.viewModel.LauncherViewModel;
import in.calteria.splashScreen.ui.viewModel.LauncherViewModel_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import com.calteria.utils.AppPreferences;

public final class DaggerLauncherActivityComponent {
  private DaggerLauncherActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build() with no module set, so build falls back to a default
   * LauncherScreenModule.
   */
  public static LauncherActivityComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private LauncherScreenModule launcherScreenModule;

    private Builder() {
    }

    public Builder launcherScreenModule(LauncherScreenModule launcherScreenModule) {
      // Null is rejected here with a NullPointerException; leaving the setter uncalled is the way
      // to get the default module.
      this.launcherScreenModule = Preconditions.checkNotNull(launcherScreenModule);
      return this;
    }

    public LauncherActivityComponent build() {
      if (launcherScreenModule == null) {
        this.launcherScreenModule = new LauncherScreenModule();
      }
      return new LauncherActivityComponentImpl(launcherScreenModule);
    }
  }

  public static final class LauncherActivityComponentImpl implements LauncherActivityComponent {
    private final LauncherActivityComponentImpl launcherActivityComponentImpl = this;

    private Provider<AppPreferences> getCalteriaPrefsProvider;

    private Provider<LauncherViewModel> launcherViewModelProvider;

    private LauncherActivityComponentImpl(LauncherScreenModule launcherScreenModuleParam) {

      initialize(launcherScreenModuleParam);

    }

    /**
     * Order matters: the view model provider is built from getCalteriaPrefsProvider, which would
     * still be null if it were assigned second.
     */
    private void initialize(final LauncherScreenModule launcherScreenModuleParam) {
      // DoubleCheck memoizes, so the module's getCalteriaPrefs runs at most once per component
      // however many view models read preferences.
      this.getCalteriaPrefsProvider = DoubleCheck.provider(LauncherScreenModule_GetCalteriaPrefsFactory.create(launcherScreenModuleParam));
      // This provider is not wrapped in DoubleCheck, so the view model provider itself is not
      // memoized here.
      this.launcherViewModelProvider = LauncherViewModel_Factory.create(getCalteriaPrefsProvider);
    }

    @Override
    public void inject(LauncherActivity launcherActivity) {
      injectLauncherActivity(launcherActivity);
    }

    @CanIgnoreReturnValue
    private LauncherActivity injectLauncherActivity(LauncherActivity instance) {
      LauncherActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The raw Provider cast is needed because Provider<LauncherViewModel> is not a
      // Provider<ViewModel> under Java generics; the map is immutable and holds exactly this one
      // entry.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(LauncherViewModel.class, ((Provider) launcherViewModelProvider));
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }
}
