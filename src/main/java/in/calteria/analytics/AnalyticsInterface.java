package in.calteria.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Implementers hold a page id and a source. Both are declared non-null for reads and writes, so a
 * getter must never return null.
 */
public interface AnalyticsInterface {

    @NotNull
    public String getPageId();

    public void setPageId(@NotNull String pageID);

    @NotNull
    public String getSource();

    public void setSource(@NotNull String source);

}
