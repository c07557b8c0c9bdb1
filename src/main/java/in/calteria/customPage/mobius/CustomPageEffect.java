/*
 * Marker type for custom-page effects; it declares no members.
 */
package in.calteria.customPage.mobius;

public interface CustomPageEffect {
}
