package in.calteria.pillion.lookingforpartner;

import org.jetbrains.annotations.NotNull;

public final class RetryConfirmBookingIntention extends LookingForPartnerIntention {
  /**
   * The private constructor makes INSTANCE the only instance, so identity comparison is enough.
   */
  @NotNull public static final RetryConfirmBookingIntention INSTANCE =
      new RetryConfirmBookingIntention();

  private RetryConfirmBookingIntention() {
    super(null);
  }
}
