package in.calteria.revampedorderlisting.renderer;

public interface OrderSearchRenderer {
    boolean isSearchViewActive();

    void setSearchEnabled(boolean enabled);

    void setSearchViewActiveState(boolean active);

    /**
     * Sets visibility, enabled and active state together in one call, optionally animated.
     */
    void setSearchViewState(boolean visible, boolean enabled, boolean active, boolean animate);
}
