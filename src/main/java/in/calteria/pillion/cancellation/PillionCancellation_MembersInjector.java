package in.calteria.pillion.cancellation;

import ec.a_2;

import javax.inject.Provider;

/**
 * The API field is assigned directly, so the field on PillionCancellation must not be private.
 */
public final class PillionCancellation_MembersInjector implements a_2 {
  private final Provider<PillionCancelRideApi> pillionCancelRideApiProvider;

  public PillionCancellation_MembersInjector(
      Provider<PillionCancelRideApi> pillionCancelRideApiProvider) {
    this.pillionCancelRideApiProvider = pillionCancelRideApiProvider;
  }

  public static a_2 create(
      Provider<PillionCancelRideApi> pillionCancelRideApiProvider) {
    return new PillionCancellation_MembersInjector(pillionCancelRideApiProvider);
  }

  /**
   * This is the untyped entry point. Any argument that is not a PillionCancellation throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((PillionCancellation) instance);
  }

  public void injectMembers(PillionCancellation instance) {
    // Takes a value from the provider on every injection.
    injectPillionCancelRideApi(instance, pillionCancelRideApiProvider.get());
  }

  public static void injectPillionCancelRideApi(PillionCancellation instance,
      PillionCancelRideApi pillionCancelRideApi) {
    instance.pillionCancelRideApi = pillionCancelRideApi;
  }
}
