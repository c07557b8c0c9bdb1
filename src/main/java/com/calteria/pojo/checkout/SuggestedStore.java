/*
 * Mutable bean for one store suggestion in checkout: display text, type tags, two Meta objects,
 * selection and availability flags, and a position in search results. Every String field starts as
 * an empty string rather than null. The booleans start false, searchIndex starts at 0, and both
 * Meta fields start null.
 */
package com.calteria.pojo.checkout;

import com.calteria.pojo.Meta;

public final class SuggestedStore {

    /**
     * eventMeta and meta are separate Meta objects. Both start null and stay null until their
     * setters are called, and neither getter guards against that.
     */
    private Meta eventMeta;
    private Meta meta;

    /**
     * Because of these empty-string defaults, a store built without these values reads "" from
     * each getter. No setter checks its argument, so a setter can still store null.
     */
    private String storeSkuLabel = "";
    private String subTag = "";
    private String searchType = "";
    private String displayName = "";
    private String displayAddress = "";
    private String subtitle = "";
    private String title = "";
    private String type = "";
    private String dzid = "";
    private boolean isSelected;
    private boolean servicable;
    private boolean disable;
    /**
     * Defaults to 0, so an index that was never set cannot be told apart from one set to 0.
     */
    private int searchIndex;

    public final Meta getEventMeta() {
        return this.eventMeta;
    }

    public final void setEventMeta(Meta eventMeta) {
        this.eventMeta = eventMeta;
    }

    public final Meta getMeta() {
        return this.meta;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }

    public final String getStoreSkuLabel() {
        return this.storeSkuLabel;
    }

    public final void setStoreSkuLabel(String storeSkuLabel) {
        this.storeSkuLabel = storeSkuLabel;
    }

    public final String getSubTag() {
        return this.subTag;
    }

    public final void setSubTag(String subTag) {
        this.subTag = subTag;
    }

    public final String getSearchType() {
        return this.searchType;
    }

    public final void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final String getDisplayAddress() {
        return this.displayAddress;
    }

    public final void setDisplayAddress(String displayAddress) {
        this.displayAddress = displayAddress;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getDzid() {
        return this.dzid;
    }

    public final void setDzid(String dzid) {
        this.dzid = dzid;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final boolean getServicable() {
        return this.servicable;
    }

    public final void setServicable(boolean servicable) {
        this.servicable = servicable;
    }

    public final boolean getDisable() {
        return this.disable;
    }

    public final void setDisable(boolean disable) {
        this.disable = disable;
    }

    public final int getSearchIndex() {
        return this.searchIndex;
    }

    public final void setSearchIndex(int searchIndex) {
        this.searchIndex = searchIndex;
    }
}
