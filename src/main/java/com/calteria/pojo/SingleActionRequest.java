/*
 * Request body tying a user id, an Addresses location and a task id to a free-form meta object.
 * The fields are package-private and reached through setters.
 */
package com.calteria.pojo;

public class SingleActionRequest {
    String userId;
    Addresses location;
    /**
     * Typed as Object, so any value may be stored, and its serialized shape depends on that
     * value's runtime type.
     */
    Object meta;

    String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Object getMeta() {
        return meta;
    }

    public void setMeta(Object meta) {
        this.meta = meta;
    }

    public Addresses getLocation() {
        return location;
    }

    public void setLocation(Addresses location) {
        this.location = location;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
