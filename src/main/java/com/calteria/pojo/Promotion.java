/*
 * Mutable promotion settings made of an enable flag, a URL, a geohash precision and a last-updated
 * time.
 */
package com.calteria.pojo;

import com.google.gson.annotations.SerializedName;

public class Promotion {

    private boolean promotionEnabled;
    private String url;
    private int geoHashPrecision;
    @SerializedName("last_updated")
    private long lastUpdated;

    public boolean isPromotionEnabled() {
        return promotionEnabled;
    }

    public void setPromotionEnabled(boolean promotionEnabled) {
        this.promotionEnabled = promotionEnabled;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The accessor name differs from the field: getGeoPrecesion and setGeoPrecesion read and write
     * geoHashPrecision.
     */
    public int getGeoPrecesion() {
        return geoHashPrecision;
    }

    public void setGeoPrecesion(int geoPrecesion) {
        this.geoHashPrecision = geoPrecesion;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
