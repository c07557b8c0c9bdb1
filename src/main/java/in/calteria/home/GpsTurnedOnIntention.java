/*
 * Stateless singleton HomeScreenIntention, reached only through its shared INSTANCE.
 */
package in.calteria.home;

public final class GpsTurnedOnIntention extends HomeScreenIntention {
  public static final GpsTurnedOnIntention INSTANCE = new GpsTurnedOnIntention();

  private GpsTurnedOnIntention() {
    super(null);
  }
}
