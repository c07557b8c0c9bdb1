/*
 * Response payload holding a banner and an initial task type.
 */
package com.calteria.pojo;

public class PromotionResponseData {

    /**
     * Typed as Object, so callers must check and cast whatever the deserializer places here.
     */
    private Object initialTaskType;
    private BannerInfo banner;

    public BannerInfo getBanner() {
        return banner;
    }

    public void setBanner(BannerInfo banner) {
        this.banner = banner;
    }

    public Object getInitialTaskType() {
        return initialTaskType;
    }

    public void setInitialTaskType(Object initialTaskType) {
        this.initialTaskType = initialTaskType;
    }

}
