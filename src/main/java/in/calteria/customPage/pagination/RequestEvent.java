/*
 * Marker type for request events; it declares no members.
 */
package in.calteria.customPage.pagination;

public interface RequestEvent {
}
