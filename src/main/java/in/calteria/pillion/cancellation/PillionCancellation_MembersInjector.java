/*
 * Sets the pillionCancelRideApi field of a PillionCancellation from a provider. The raw Object
 * overload forwards to the typed one, and the static helper writes the field directly.
 */
package in.calteria.pillion.cancellation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PillionCancellation_MembersInjector implements MembersInjector {
  private final Provider<PillionCancelRideApi> pillionCancelRideApiProvider;

  public PillionCancellation_MembersInjector(
      Provider<PillionCancelRideApi> pillionCancelRideApiProvider) {
    this.pillionCancelRideApiProvider = pillionCancelRideApiProvider;
  }

  public static MembersInjector create(
      Provider<PillionCancelRideApi> pillionCancelRideApiProvider) {
    return new PillionCancellation_MembersInjector(pillionCancelRideApiProvider);
  }

  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for anything other than a PillionCancellation.
    injectMembers((PillionCancellation) instance);
  }

  public void injectMembers(PillionCancellation instance) {
    // Reads the provider on every injection, so whether instances share one API depends on the
    // provider that was passed in.
    injectPillionCancelRideApi(instance, pillionCancelRideApiProvider.get());
  }

  public static void injectPillionCancelRideApi(PillionCancellation instance,
      PillionCancelRideApi pillionCancelRideApi) {
    // Assigns the field directly, so PillionCancellation must keep pillionCancelRideApi visible to
    // this package.
    instance.pillionCancelRideApi = pillionCancelRideApi;
  }
}
