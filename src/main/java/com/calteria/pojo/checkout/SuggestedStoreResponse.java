/*
 * Response carrying a nested Data block: suggested stores, optional trending searches, a
 * notification banner, a title, discovery items and a ttl. The accessors are plain get and set
 * pairs and do no validation.
 */
package com.calteria.pojo.checkout;

import com.calteria.pojo.BaseResponse;
import com.calteria.pojo.DiscoveryItem;
import com.calteria.pojo.HomeNotifBanner;
import com.calteria.pojo.trendingsearch.TrendingSearches;

import java.util.ArrayList;

public final class SuggestedStoreResponse extends BaseResponse {

  private Data data;

  public final Data getData() {
    return this.data;
  }

  public final void setData(Data data) {
    this.data = data;
  }

  /**
   * Non-static inner class, so code that creates one needs an enclosing SuggestedStoreResponse, as
   * in outer.new Data(). The fields results, trendingSearches, notifBanner and title start as
   * null.
   */
  public final class Data {

     private ArrayList<SuggestedStore> results;
     private TrendingSearches trendingSearches;
     private HomeNotifBanner notifBanner;
     private String title;
     /**
      * Starts as an empty list, so getDiscoveryItemList returns a non-null list unless
      * setDiscoveryItemList is given null.
      */
     private ArrayList<DiscoveryItem> discoveryItemList = new ArrayList<>();
     /**
      * Keeps the default of 3600000 unless setTtl or a deserializer replaces it; nothing in this
      * class reads it.
      */
     private long ttl = 3600000L;


     public final ArrayList<DiscoveryItem> getDiscoveryItemList() {
       return this.discoveryItemList;
     }

     public final void setDiscoveryItemList(ArrayList<DiscoveryItem> discoveryItemList) {
       this.discoveryItemList = discoveryItemList;
     }

     public final ArrayList<SuggestedStore> getResults() {
       return this.results;
     }

     public final void setResults(ArrayList<SuggestedStore> results) {
       this.results = results;
     }

     public final TrendingSearches getTrendingSearches() {
       return this.trendingSearches;
     }

     public final void setTrendingSearches(TrendingSearches trendingSearches) {
       this.trendingSearches = trendingSearches;
     }

     public final HomeNotifBanner getNotifBanner() {
       return this.notifBanner;
     }

     public final void setNotifBanner(HomeNotifBanner notifBanner) {
       this.notifBanner = notifBanner;
     }

     public final String getTitle() {
       return this.title;
     }

     public final void setTitle(String title) {
       this.title = title;
     }

     public final long getTtl() {
       return this.ttl;
     }

     public final void setTtl(long ttl) {
       this.ttl = ttl;
     }
  }
}
