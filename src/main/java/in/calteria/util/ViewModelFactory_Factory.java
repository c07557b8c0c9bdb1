/*
 * Provides ViewModelFactory instances for dependency injection. The factory keeps a provider of
 * the map from ViewModel class to provider, and each get() fetches that map and passes it to a new
 * ViewModelFactory.
 */
package in.calteria.util;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory implements Provider<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The map is fetched on every get() and not in the constructor, so each factory built sees
    // whatever the provider returns at that moment.
    return newInstance(creatorsProvider.get());
  }

  // create() makes a new factory on every call, because each one wraps the provider it is given.
  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactory_Factory(creatorsProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ViewModelFactory(creators);
  }
}
