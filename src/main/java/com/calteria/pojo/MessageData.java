package com.calteria.pojo;

import java.io.Serializable;

/**
 * The chat message an option sends when picked. extraData is kept as read: a map from JSON, or
 * the JSON text when set by hand.
 */
public class MessageData implements Serializable {
    private String type;
    private String event;
    private String content;
    private Object extraData;
    private String locationType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public String getLocationType() {
        return locationType;
    }
}
