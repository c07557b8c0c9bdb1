package in.calteria.revampedorderlisting.renderer;

public interface OrderSearchRenderer {
    boolean isSearchViewActive();

    void setSearchEnabled(boolean enabled);

    void setSearchViewActiveState(boolean active);

    /**
     * Sets visibility, active and enabled state together in one call, knowing whether it comes from a search.
     */
    void setSearchViewState(boolean visible, boolean active, boolean enabled, boolean fromSearch);
}
