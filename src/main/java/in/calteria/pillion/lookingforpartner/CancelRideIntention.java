package in.calteria.pillion.lookingforpartner;

import org.jetbrains.annotations.NotNull;

public final class CancelRideIntention extends LookingForPartnerIntention {

  /**
   * The private constructor makes INSTANCE the only instance, so identity comparison is enough.
   */
  @NotNull public static final CancelRideIntention INSTANCE = new CancelRideIntention();

  private CancelRideIntention() {
    super(null);
  }

}
