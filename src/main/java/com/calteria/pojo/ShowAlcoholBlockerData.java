/*
 * Serializable holder for alcohol blocker data, a last-updated time and a showBlocker flag, built
 * through a constructor that uses a bit mask to pick default values.
 */
package com.calteria.pojo;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public class ShowAlcoholBlockerData implements Serializable {
    public ShowAlcoholBlockerData(AlcoholBlockerData data, Long lastUpdated, boolean showBlocker) {
        this.data = data;
        this.lastUpdated = lastUpdated;
        this.showBlocker = showBlocker;
    }

    // Bits in mask select which arguments fall back to their defaults
    public ShowAlcoholBlockerData(AlcoholBlockerData data, Long lastUpdated, boolean showBlocker, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces data with null, bit 2 replaces lastUpdated with null, and bit 4 forces
        // showBlocker to false. For example, mask 5 (1 plus 4) keeps only the lastUpdated
        // argument.
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : lastUpdated, (mask & 4) != 0 ? false : showBlocker);
    }

    public ShowAlcoholBlockerData() {
        // Mask 7 sets all three bits, so the passed values are ignored and the object starts as
        // null, null and false.
        this(null, null, false, 7, null);
    }

    public final AlcoholBlockerData getData() {
        return this.data;
    }

    public final Long getLastUpdated() {
        return this.lastUpdated;
    }

    public final boolean getShowBlocker() {
        return this.showBlocker;
    }

    public final void setData(AlcoholBlockerData data) {
        this.data = data;
    }

    public final void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public final void setShowBlocker(boolean showBlocker) {
        this.showBlocker = showBlocker;
    }

    private AlcoholBlockerData data;
    /**
     * This is a boxed Long, so it can be null, as the no-argument constructor leaves it.
     */
    private Long lastUpdated;
    private boolean showBlocker;

}
