/*
 * Location-pick request with the same four identifiers as PickLocationRequest. Where that request
 * carries a bare Addresses, this one carries a PickLocationData.
 */
package com.calteria.pojo.createtask;

public class PickCustomLocationRequest {
    private String uuid;
    private String taskId;
    private String convId;
    private String taskTag;
    /**
     * Wraps the address together with place data, text, location type and action.
     */
    private PickLocationData locationData;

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

    public PickLocationData getLocationData() {
        return locationData;
    }

    public void setLocationData(PickLocationData locationData) {
        this.locationData = locationData;
    }
}
