/*
 * Pagination model contract: it reports loading state and builds the next-page request from an
 * extras map.
 */
package in.calteria.customPage.pagination;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface PaginationModelInterface {
    @NotNull
    public PaginationModelInterface invoke();

    public boolean isLoading();

    /**
     * Takes the same string map type that PaginationListener.getRequestExtra returns.
     */
    @NotNull
    public PaginationRequest nextPageRequest(@NotNull Map<String, String> requestExtra);
}
