/*
 * A final class with no members, so its instances carry no data.
 */
package in.calteria.pillion.insurance;

final public class PillionInsuranceRequest {
}
