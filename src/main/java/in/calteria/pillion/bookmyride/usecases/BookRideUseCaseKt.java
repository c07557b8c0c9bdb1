/*
 * Holds a single private constant string, "PICKUP", and no methods.
 */
package in.calteria.pillion.bookmyride.usecases;

public final class BookRideUseCaseKt {
    private static final String HTTP_ENUM_FOR_FROM = "PICKUP";
}
