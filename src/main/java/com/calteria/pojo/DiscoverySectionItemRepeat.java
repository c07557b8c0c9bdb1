/*
 * Section item with a title and subtitle. The type goes to the superclass, and the one-argument
 * constructor leaves both text fields null.
 */
package com.calteria.pojo;

public class DiscoverySectionItemRepeat extends DiscoverySectionItem {
    public String title;
    public String subtitle;

    public DiscoverySectionItemRepeat(int type) {
        super(type);
    }

    public DiscoverySectionItemRepeat(int type, String title, String subtitle) {
        super(type);
        this.title = title;
        this.subtitle = subtitle;
    }
}
