/*
 * Sets the taskCheckApi field of a PillionTaskCheckApiProvider in one of two ways. injectMembers
 * goes through a held provider, while the static injectTaskCheckApi takes a value the caller has
 * already resolved.
 */
package in.calteria.pillion.di;

import dagger.MembersInjector;

import in.calteria.home.action.executor.http.PillionTaskCheckApi;

import javax.inject.Provider;

public final class PillionTaskCheckApiProvider_MembersInjector implements MembersInjector {
  private final Provider<PillionTaskCheckApi> taskCheckApiProvider;

  public PillionTaskCheckApiProvider_MembersInjector(
      Provider<PillionTaskCheckApi> taskCheckApiProvider) {
    this.taskCheckApiProvider = taskCheckApiProvider;
  }

  public static MembersInjector create(
      Provider<PillionTaskCheckApi> taskCheckApiProvider) {
    return new PillionTaskCheckApiProvider_MembersInjector(taskCheckApiProvider);
  }

  public void injectMembers(Object instance) {
    // This untyped entry point casts its argument, so passing an object of any other type throws
    // ClassCastException.
    injectMembers((PillionTaskCheckApiProvider) instance);
  }

  public void injectMembers(PillionTaskCheckApiProvider instance) {
    injectTaskCheckApi(instance, taskCheckApiProvider.get());
  }

  public static void injectTaskCheckApi(PillionTaskCheckApiProvider instance,
      PillionTaskCheckApi taskCheckApi) {
    // Writes the field directly, so the field must stay visible within this package.
    instance.taskCheckApi = taskCheckApi;
  }
}
