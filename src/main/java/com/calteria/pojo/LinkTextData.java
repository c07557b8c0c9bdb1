package com.calteria.pojo;

import java.io.Serializable;

/**
 * A text that links to a web page: the text shown, the page's url and the title shown over it.
 */
public class LinkTextData implements Serializable {

    private String text;
    private String url;
    private String webPageTitle;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getWebPageTitle() {
        return webPageTitle;
    }
}
