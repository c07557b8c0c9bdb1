/*
 * Section item that holds a title, subtitle and url. The one-argument constructor leaves all three
 * null, while the four-argument one sets them along with the type passed to the superclass.
 */
package com.calteria.pojo;

public class DiscoverySectionItemNearby extends DiscoverySectionItem {
    public String title;
    public String subtitle;
    public String url;

    public DiscoverySectionItemNearby(int type) {
        super(type);
    }

    public DiscoverySectionItemNearby(int type, String title, String subtitle, String url) {
        super(type);
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }
}
