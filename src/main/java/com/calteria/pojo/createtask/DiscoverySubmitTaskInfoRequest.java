/*
 * Request for submitting a task's text, delivery location, tag and sub-tag. The four-argument
 * constructor also fills in the execution time, uuid and experiment ids from server time and
 * preferences. taskId, userId, location and meta are left for the setters. Through BaseRequest it
 * carries a transient urlIndex that serialization skips.
 */
package com.calteria.pojo.createtask;

import android.text.format.DateUtils;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.Meta;
import com.calteria.utils.CalteriaPreferences;
import com.calteria.utils.CalteriaUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DiscoverySubmitTaskInfoRequest extends BaseRequest {
    String taskId;
    String userId;
    String execution_time;
    String TEXT;
    Addresses location;

    Addresses SINGLE_LOCATION_DELIVER;
    String taskTag;
    String subTag;
    String[] experimentIds;
    String uuid;
    /**
     * Defaults to true for either constructor.
     */
    private boolean newFlow = true;
    Meta meta;

    /**
     * Sets nothing, so every field except newFlow stays null, including execution_time and uuid.
     */
    public DiscoverySubmitTaskInfoRequest() {
    }

    public DiscoverySubmitTaskInfoRequest(String text, Addresses singleDeliveryLocation, String taskTag, String subTag) {
        this.TEXT = text;
        this.SINGLE_LOCATION_DELIVER = singleDeliveryLocation;
        this.taskTag = taskTag;
        this.subTag = subTag;
        // Server time plus DateUtils.HOUR_IN_MILLIS (3600000). The addition is evaluated left to
        // right, so the two longs are summed before + "" turns the result into text. For example,
        // 1000 gives "3601000".
        this.execution_time = CalteriaUtils.getServerTimeMillis() + DateUtils.HOUR_IN_MILLIS + "";
        // The user id from preferences goes into uuid; the userId field stays null unless
        // setUserId is called.
        this.uuid = CalteriaPreferences.getInstance().getUserId();
        try {
            // Parses a JSON string array stored in preferences. Any exception is printed and
            // leaves experimentIds null, so a missing or malformed value does not stop
            // construction.
            String experimentIdJson = CalteriaPreferences.getString(CalteriaPreferences.getInstance().experimentIds);
            // The anonymous TypeToken subclass captures String[] as the target type for Gson.
            Type listType = new TypeToken<String[]>() {
            }.getType();
            String[] gson = new Gson().fromJson(experimentIdJson, listType);
            this.experimentIds = gson;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Addresses getLocation() {
        return location;
    }

    public void setLocation(Addresses location) {
        this.location = location;
    }

    public String getExecution_time() {
        return execution_time;
    }

    public void setExecution_time(String execution_time) {
        this.execution_time = execution_time;
    }

    public String getTEXT() {
        return TEXT;
    }

    public void setTEXT(String TEXT) {
        this.TEXT = TEXT;
    }

    public Addresses getSINGLE_LOCATION_DELIVER() {
        return SINGLE_LOCATION_DELIVER;
    }

    public void setSINGLE_LOCATION_DELIVER(Addresses SINGLE_LOCATION_DELIVER) {
        this.SINGLE_LOCATION_DELIVER = SINGLE_LOCATION_DELIVER;
    }

    public String getTaskTag() {
        return taskTag;
    }

    public void setTaskTag(String taskTag) {
        this.taskTag = taskTag;
    }

    public String getSubTag() {
        return subTag;
    }

    public void setSubTag(String subTag) {
        this.subTag = subTag;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isNewFlow() {
        return newFlow;
    }

    public void setNewFlow(boolean newFlow) {
        this.newFlow = newFlow;
    }

    public String[] getExperimentIds() {
        return experimentIds;
    }

    public void setExperimentIds(String[] experimentIds) {
        this.experimentIds = experimentIds;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
