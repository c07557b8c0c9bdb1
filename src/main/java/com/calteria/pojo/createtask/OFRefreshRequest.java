/*
 * Order-form refresh request: uuid, taskId, convId and taskTag identify the request, and it
 * carries order form data and payment mode. Every field starts as null and has a plain accessor.
 */
package com.calteria.pojo.createtask;

import java.util.TreeMap;

public class OFRefreshRequest {
    private String uuid;
    private String taskId;
    /**
     * Raw TreeMap, the same type CTOFRefreshData uses for its maps, so one of those maps can be
     * set here without conversion. Keys stay sorted, and values come out as Object.
     */
    private TreeMap orderFormData;
    private TreeMap paymentMode;
    private String convId;
    private String taskTag;

    public String getTaskTag() {
        return taskTag;
    }

    public void setTaskTag(String taskTag) {
        this.taskTag = taskTag;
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public TreeMap getOrderFormData() {
        return orderFormData;
    }

    public void setOrderFormData(TreeMap orderFormData) {
        this.orderFormData = orderFormData;
    }

    public TreeMap getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(TreeMap paymentMode) {
        this.paymentMode = paymentMode;
    }
}
