package com.calteria.pojo;

import java.io.Serializable;

/**
 * Content of the item confirmation dialog: its icon, texts and the two button labels.
 */
public class ItemConfirmationModal implements Serializable {
    private String icon;
    private String title;
    private String subTitle;
    private String confirmationButtonText;
    private String cancelButtonText;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getConfirmationButtonText() {
        return confirmationButtonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }
}
