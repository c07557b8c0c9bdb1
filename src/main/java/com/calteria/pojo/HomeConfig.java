/*
 * Home configuration holding a last-updated value and a v4url string.
 */
package com.calteria.pojo;

public final class HomeConfig {
    /**
     * Initialized to 0L, so getLast_updated returns 0 rather than null until it is set;
     * setLast_updated(null) can still make it null.
     */
    private Long last_updated = 0L;

    public final Long getLast_updated() {
        return this.last_updated;
    }

    public final void setLast_updated(Long lastUpdated) {
        this.last_updated = lastUpdated;
    }

    private String v4url;

    public final String getV4url() {
        return this.v4url;
    }

    public final void setV4url(String v4url) {
        this.v4url = v4url;
    }
}
