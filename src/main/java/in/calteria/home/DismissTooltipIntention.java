/*
 * Stateless singleton HomeScreenIntention; callers share INSTANCE and tell it apart by type.
 */
package in.calteria.home;

public final class DismissTooltipIntention extends HomeScreenIntention {
  public static final DismissTooltipIntention INSTANCE = new DismissTooltipIntention();

  private DismissTooltipIntention() {
    super(null);
  }
}
