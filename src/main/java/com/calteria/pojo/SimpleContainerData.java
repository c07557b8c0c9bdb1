package com.calteria.pojo;

import java.io.Serializable;

/**
 * One option of a simple chat list: the text shown, the action it triggers and the message it
 * sends.
 */
public class SimpleContainerData implements Serializable {
    private String content;
    private String action;
    private MessageData message;

    public String getContent() {
        return content;
    }

    public String getAction() {
        return action;
    }

    public MessageData getMessage() {
        return message;
    }
}
