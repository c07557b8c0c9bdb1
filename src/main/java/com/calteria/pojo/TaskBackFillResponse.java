/*
 * Response envelope with a code, a TaskBackFillData payload and an error string; only code and
 * data have getters.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class TaskBackFillResponse implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    private TaskBackFillData data;

    public TaskBackFillData getData() {
        return data;
    }

    private String error;
}
