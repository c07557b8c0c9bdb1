/*
 * Sets the api field of a DominosEdvComboSelectionActivity from a Provider. injectMembers asks
 * apiProvider for a value on every call and hands it to the static injectApi, which writes the
 * field directly, so the field has to stay non-private. Whether repeated calls share one api
 * object depends entirely on the Provider passed in.
 */
package in.calteria.dominos.ui;

import dagger.MembersInjector;

import in.calteria.dominos.http.DominosEdvComboApi;

import javax.inject.Provider;

public final class DominosEdvComboSelectionActivity_MembersInjector implements MembersInjector<DominosEdvComboSelectionActivity> {
  private final Provider<DominosEdvComboApi> apiProvider;

  public DominosEdvComboSelectionActivity_MembersInjector(Provider<DominosEdvComboApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<DominosEdvComboSelectionActivity> create(
      Provider<DominosEdvComboApi> apiProvider) {
    return new DominosEdvComboSelectionActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(DominosEdvComboSelectionActivity instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(DominosEdvComboSelectionActivity instance,
      DominosEdvComboApi api) {
    instance.api = api;
  }
}
