/*
 * Dagger field injector for OthersApiWrapper: it keeps one Provider for each of the three task
 * APIs and, on injectMembers, pulls a value from each and writes it straight into the wrapper's
 * fields. Because of these direct writes, those fields must not be private. The static inject
 * methods each set one field alone, for callers that supply a value themselves.
 */
package in.calteria.revampedothers;

import dagger.MembersInjector;

import in.calteria.pnd.http.PnDApi;
import in.calteria.revampedothers.http.OthersTaskApi;
import in.calteria.revampedothers.http.OthersTaskRevampApi;

import javax.inject.Provider;

public final class OthersApiWrapper_MembersInjector implements MembersInjector<OthersApiWrapper> {
  private final Provider<OthersTaskApi> othersOldApiProvider;

  private final Provider<OthersTaskRevampApi> othersNewApiProvider;

  private final Provider<PnDApi> othersNewCreateTaskApiProvider;

  public OthersApiWrapper_MembersInjector(Provider<OthersTaskApi> othersOldApiProvider,
                                          Provider<OthersTaskRevampApi> othersNewApiProvider,
                                          Provider<PnDApi> othersNewCreateTaskApiProvider) {
    this.othersOldApiProvider = othersOldApiProvider;
    this.othersNewApiProvider = othersNewApiProvider;
    this.othersNewCreateTaskApiProvider = othersNewCreateTaskApiProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<OthersApiWrapper> create(
      Provider<OthersTaskApi> othersOldApiProvider,
      Provider<OthersTaskRevampApi> othersNewApiProvider,
      Provider<PnDApi> othersNewCreateTaskApiProvider) {
    return new OthersApiWrapper_MembersInjector(
        othersOldApiProvider, othersNewApiProvider, othersNewCreateTaskApiProvider);
  }

  @Override
  public void injectMembers(OthersApiWrapper instance) {
    // Providers are queried here, not in the constructor, so no API object exists until injection
    // runs; if one get() throws, the fields after it stay unset.
    instance.othersOldApi = othersOldApiProvider.get();
    instance.othersNewApi = othersNewApiProvider.get();
    instance.othersNewCreateTaskApi = othersNewCreateTaskApiProvider.get();
  }

  /**
   * Sets only othersOldApi; the other two fields keep their earlier values.
   */
  public static void injectOthersOldApi(OthersApiWrapper instance, OthersTaskApi othersOldApi) {
    instance.othersOldApi = othersOldApi;
  }

  public static void injectOthersNewApi(OthersApiWrapper instance,
      OthersTaskRevampApi othersNewApi) {
    instance.othersNewApi = othersNewApi;
  }

  public static void injectOthersNewCreateTaskApi(OthersApiWrapper instance,
      PnDApi othersNewCreateTaskApi) {
    instance.othersNewCreateTaskApi = othersNewCreateTaskApi;
  }
}
