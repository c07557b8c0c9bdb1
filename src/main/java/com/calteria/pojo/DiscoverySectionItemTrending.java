/*
 * Section item carrying display text, a display tag and a Meta object, all given through its only
 * constructor together with the type.
 */
package com.calteria.pojo;

public class DiscoverySectionItemTrending extends DiscoverySectionItem {
    public String displayText;
    public String displayTag;
    public Meta meta;

    public DiscoverySectionItemTrending(int type, String displayText, String displayTag, Meta meta) {
        super(type);
        this.displayText = displayText;
        this.displayTag = displayTag;
        this.meta = meta;
    }
}
