/*
 * Data-free singleton intention shared through INSTANCE; the constructor is private.
 */
package in.calteria.home;

public final class RetryIntention extends HomeScreenIntention {
  public static final RetryIntention INSTANCE = new RetryIntention();

  private RetryIntention() {
    super(null);
  }
}
