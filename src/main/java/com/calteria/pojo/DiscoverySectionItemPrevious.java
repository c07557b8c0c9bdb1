package com.calteria.pojo;

/**
 * A previous search shown in the recent searches section: the searched text.
 */
public class DiscoverySectionItemPrevious extends DiscoverySectionItem {
    public String name;

    public DiscoverySectionItemPrevious(int type, String name) {
        super(type);
        this.name = name;
    }
}
