// Stand-in for FaqOptions of the Freshchat SDK (com.freshchat.consumer.sdk), a closed SDK that no
// registry serves: which FAQs and contact-us channels to show and how, only kept.
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FaqOptions {

    public enum FilterType {
        CATEGORY
    }

    private final List<String> tags = new ArrayList<>();
    private String filteredViewTitle;
    private FilterType filterType;
    private final List<String> contactUsTags = new ArrayList<>();
    private String contactUsTitle;
    private boolean showFaqCategoriesAsGrid = true;

    public FaqOptions filterByTags(Collection<String> tags, String filteredViewTitle, FilterType filterType) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
        this.filteredViewTitle = filteredViewTitle;
        this.filterType = filterType;
        return this;
    }

    public FaqOptions filterContactUsByTags(Collection<String> tags, String title) {
        this.contactUsTags.clear();
        if (tags != null) {
            this.contactUsTags.addAll(tags);
        }
        this.contactUsTitle = title;
        return this;
    }

    public FaqOptions showFaqCategoriesAsGrid(boolean showAsGrid) {
        this.showFaqCategoriesAsGrid = showAsGrid;
        return this;
    }
}
