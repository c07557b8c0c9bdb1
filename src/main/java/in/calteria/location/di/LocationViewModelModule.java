/*
 * Declares two bindings: LocationChooserViewModel goes into the map of ViewModel providers under
 * its own class key, and ViewModelFactory is exposed as ViewModelProvider.Factory. Because the
 * methods are abstract and use @Binds, the module creates no objects itself; each method only
 * tells the graph which existing binding to reuse.
 */
package in.calteria.location.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import in.calteria.location.LocationChooserViewModel;
import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.revampedageverification.finalverification.di.ViewModelKey;

import org.jetbrains.annotations.NotNull;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class LocationViewModelModule {


  /**
   * The ViewModelKey value becomes the map key, so a second binding with the same class key in one
   * graph would be a duplicate-key error.
   */
  @NotNull
  @Binds
  @IntoMap
  @ViewModelKey(LocationChooserViewModel.class)
  public abstract ViewModel bindLocationChooserViewModel(@NotNull LocationChooserViewModel locationChooserViewModel);

  @NotNull
  @Binds
  public abstract ViewModelProvider.Factory bindViewModelFactory(@NotNull ViewModelFactory viewModelFactory);
}
