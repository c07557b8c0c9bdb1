package in.calteria.globalSearch.data;

import in.calteria.store.data.Location;
import in.calteria.store.data.StoreScreenContext;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Serializable, so every field an implementation holds must also be serializable, or serialization
 * fails at runtime.
 */
public interface SearchRequest extends Serializable {
    @NotNull
    String getQuery();

    /**
     * Size and page are the only settable properties, so paging reuses one request and changes
     * just these two.
     */
    int getSize();

    void setSize(int size);

    int getPage();

    void setPage(int page);

    String getSubTag();

    List<String> getSupportedWidgetTypes();

    /**
     * This is a boxed Boolean, so null is a third state, separate from false.
     */
    Boolean getFilterVeg();

    StoreScreenContext getContext();

    @NotNull
    String getEvent();

    @NotNull
    Location getLocation();
}
