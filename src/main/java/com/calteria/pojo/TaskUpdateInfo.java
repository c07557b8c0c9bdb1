/*
 * Adds a TaskUpdateData payload to BaseResponse. toString chains through TaskUpdateData.toString
 * down to the task, alongside the inherited error and code.
 */
package com.calteria.pojo;

public class TaskUpdateInfo extends BaseResponse {
    private TaskUpdateData data;

    public TaskUpdateData getData() {
        return data;
    }

    public void setData(TaskUpdateData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ClassPojo [error = " + getError() + ", data = " + data + ", code = " + getCode() + "]";
    }
}
