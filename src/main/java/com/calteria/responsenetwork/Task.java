/*
 * Holds a task's data: tags, ids, states, conversations, card structure, addresses, time tracking,
 * event metadata and flags for a repeated task or an older task to replace. Most fields have a
 * getter and setter, while several are also public and can be written without them. getFullTag
 * joins tag and subTag into one string, and toString returns that same string, so printing or
 * logging a Task shows its full tag.
 */
package com.calteria.responsenetwork;

import android.text.TextUtils;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.CardStructure;
import com.calteria.pojo.ConvData;
import com.calteria.pojo.Meta;
import com.calteria.pojo.TimeTrackerBackFill;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Task implements Serializable {
    private String tag;
    /**
     * Starts as the empty string rather than null, so getFullTag adds no suffix when subTag is
     * never set.
     */
    private String subTag = "";

    public String getLoc_id() {
        return loc_id;
    }

    public void setLoc_id(String loc_id) {
        this.loc_id = loc_id;
    }

    private String loc_id;


    private String id;

    private String basePath;

    /**
     * Gson reads and writes this field under the JSON key "state", not "status"; taskState is a
     * separate field.
     */
    @SerializedName("state") private String status;

    private String taskState;

    private ConvData suppConv;

    private CardStructure cardStructure;

    private String orderTitle;

    public Addresses[] getAddress() {
        return address;
    }

    public void setAddress(Addresses[] address) {
        this.address = address;
    }

    private Addresses[] address;

    private ConvData usrPartConv;

    /**
     * Public fields like this one can be changed without the setters; userCreditScore is boxed and
     * may be null.
     */
    public Double userCreditScore;

    public String runnerId;

    public String cityId;

    private TimeTrackerBackFill timeTracker;

    public Meta taskEventMeta;

    public String olderTaskId;

    public boolean isDeleteOlderTask;

    /**
     * Package-private and primitive, so it reads false until set; is_repeat_task() is its getter.
     */
    boolean is_repeat_task;

    public String allData;

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public TimeTrackerBackFill getTimeTracker() {
        return timeTracker;
    }

    public void setTimeTracker(TimeTrackerBackFill timeTracker) {
        this.timeTracker = timeTracker;
    }

    public boolean is_repeat_task() {
        return is_repeat_task;
    }

    public void setIs_repeat_task(boolean is_repeat_task) {
        this.is_repeat_task = is_repeat_task;
    }

    public boolean isDeleteOlderTask() {
        return isDeleteOlderTask;
    }

    public void setDeleteOlderTask(boolean deleteOlderTask) {
        isDeleteOlderTask = deleteOlderTask;
    }

    public String getOlderTaskId() {
        return olderTaskId;
    }

    public void setOlderTaskId(String olderTaskId) {
        this.olderTaskId = olderTaskId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSubTag() {
        return subTag;
    }

    public void setSubTag(String subTag) {
        this.subTag = subTag;
    }

    public ConvData getSuppConv() {
        return suppConv;
    }

    public void setSuppConv(ConvData suppConv) {
        this.suppConv = suppConv;
    }

    public ConvData getUsrPartConv() {
        return usrPartConv;
    }

    public void setUsrPartConv(ConvData usrPartConv) {
        this.usrPartConv = usrPartConv;
    }

    public CardStructure getCardStructure() {
        return cardStructure;
    }

    public void setCardStructure(CardStructure cardStructure) {
        this.cardStructure = cardStructure;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    @Override public String toString() {
        return getFullTag();
    }


    /**
     * Returns "" when tag is null or empty, tag alone when subTag is null or empty, and otherwise
     * tag + "_SUBTAG_" + subTag. For example, tag "FOOD" with subTag "veg" gives
     * "FOOD_SUBTAG_veg", and tag "FOOD" with no subTag gives "FOOD".
     */
    public String getFullTag() {
        if (TextUtils.isEmpty(tag))
            return "";
        else
            return tag + (TextUtils.isEmpty(subTag)?"":("_" + "SUBTAG"  + "_" + subTag));
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public Double getUserCreditScore() {
        return userCreditScore;
    }

    public void setUserCreditScore(Double userCreditScore) {
        this.userCreditScore = userCreditScore;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
