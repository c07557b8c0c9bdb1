/*
 * Stateless intention to clear the pickup location, shared as one instance.
 */
package in.calteria.others;

public final class ClearPickupLocationIntention extends OthersIntention {

	public static final ClearPickupLocationIntention INSTANCE = new ClearPickupLocationIntention();

	private ClearPickupLocationIntention() {
		super(null);
	}
}
