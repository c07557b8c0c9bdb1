/*
 * Marker type for custom-page events; it declares no members.
 */
package in.calteria.customPage.mobius;

public interface CustomPageEvent {
}
