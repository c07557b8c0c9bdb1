/*
 * Location-pick request made of uuid, taskId, convId and taskTag plus one Addresses. Every field
 * starts as null and has a plain accessor.
 */
package com.calteria.pojo.createtask;

import com.calteria.pojo.Addresses;

public class PickLocationRequest {
    private String uuid;
    private String taskId;
    private String convId;
    private String taskTag;
    /**
     * A bare Addresses, unlike the PickLocationData in PickCustomLocationRequest.
     */
    private Addresses locationData;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTaskTag() {
        return taskTag;
    }

    public void setTaskTag(String taskTag) {
        this.taskTag = taskTag;
    }

    public Addresses getLocationData() {
        return locationData;
    }

    public void setLocationData(Addresses locationData) {
        this.locationData = locationData;
    }
}
