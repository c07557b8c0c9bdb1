/*
 * Holds string constants naming offer types for buy and get conditions; one shared instance exists
 * and the private constructor stops any other.
 */
package in.calteria.productlist;

import org.jetbrains.annotations.NotNull;

public final class BxgyOfferTypes {

	@NotNull
	public static final BxgyOfferTypes INSTANCE = new BxgyOfferTypes();

	@NotNull
	public static final String BUY_X_ITEMS = "BUY_X_ITEMS";

	@NotNull
	public static final String BUY_X_RS = "BUY_X_RS";

	/**
	 * The value contains a percent sign, unlike the constant's name, so matches must use this
	 * exact text.
	 */
	@NotNull
	public static final String GET_Y_PERCENT_OFF = "GET_Y%_OFF";

	@NotNull
	public static final String GET_Y_RS_OFF = "GET_Y_RS_OFF";

	private BxgyOfferTypes() {
	}
}
