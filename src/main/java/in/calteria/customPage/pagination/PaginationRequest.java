/*
 * Marker type for pagination requests; it declares no members.
 */
package in.calteria.customPage.pagination;

public interface PaginationRequest {
}
