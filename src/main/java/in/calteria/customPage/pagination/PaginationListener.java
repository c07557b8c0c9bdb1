/*
 * Callback contract that supplies extra request parameters and receives a report of each page
 * scroll.
 */
package in.calteria.customPage.pagination;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface PaginationListener {
    @NotNull
    public Map<String, String> getRequestExtra();

    /**
     * Receives the screen name, the page number and the model that produced the next-page request.
     */
    public void logPageScroll(@NotNull String screenName, int pageNumber, @NotNull PaginationModelInterface nextPageRequest);
}
