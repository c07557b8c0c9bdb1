/*
 * Serializable task record: tag, participants, state, title, ids, status, timing, rating,
 * description, address, item and transaction arrays and a card structure map. Eight getters are
 * declared and no setters. toString lists nine fields under the label ClassPojo.
 */
package com.calteria.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TaskDataOutput implements Serializable {
    private String tag;

    private ArrayList<Participant> participants;

    private String state;

    public String getState() {
        return state;
    }

    public String getTag() {
        return tag;
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    public boolean isDeleteOlderTask() {
        return isDeleteOlderTask;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getTitle() {
        return title;
    }

    public String getTask_id() {
        return task_id;
    }

    /**
     * Boxed Long, so it can be null; unboxing that into a long throws NullPointerException.
     */
    public Long getCreated_time() {
        return created_time;
    }

    private int rating;

    private String conversation_id;

    /**
     * Read through isDeleteOlderTask; false unless the field is filled.
     */
    private boolean isDeleteOlderTask;

    /**
     * Serializing this object also serializes the map, so every value put in it must itself be
     * Serializable at run time.
     */
    private HashMap<String, Object> cardStructure;

    /**
     * Public, unlike every other field here.
     */
    public String olderTaskId;


    private Double pending_amount;

    private String[] images;

    /**
     * Bracket after the name is the same as TaskDataTxn[] transactions.
     */
    private TaskDataTxn transactions[];

    private ArrayList<TaskListItem> items;

    private String owner_id;

    private String uuid;

    private String basePath;

    private String status;

    private String created_on;

    private String title;

    private String task_id;

    private String rating_comment;

    private String desc;

    private Addresses[] address;

    private Long execution_time;

    private Long created_time;

    private String parent_task;

    @Override
    public String toString() {
        // Null fields print as "null", and rating prints 0 when unset.
        return "ClassPojo [parent_task = " + parent_task + ", title = " + title + ", desc = " + desc + ", status = " + status + ", created_on = " + created_on + ", execution_time = " + execution_time + ", rating_comment = " + rating_comment + ", rating = " + rating + ", uuid = " + uuid + "]";
    }
}
