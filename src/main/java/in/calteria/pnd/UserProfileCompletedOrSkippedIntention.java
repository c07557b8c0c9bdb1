package in.calteria.pnd;

/**
 * Carries no data, so everyone shares the single INSTANCE and it can be compared by identity.
 */
public final class UserProfileCompletedOrSkippedIntention extends PnDIntention {
  public static final UserProfileCompletedOrSkippedIntention INSTANCE =
      new UserProfileCompletedOrSkippedIntention();

  private UserProfileCompletedOrSkippedIntention() {}
}
