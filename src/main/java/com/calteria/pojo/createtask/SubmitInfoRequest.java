/*
 * Carries what a client submits for a task: text, timing, images, tags, identifiers, an item list,
 * experiment ids and up to four named pickup and deliver addresses next to a general address
 * array. Setters and getters store and return the references they are given.
 * setAddedByUserToEveryUser is the only method with logic. It marks whichever of the four named
 * addresses are set as added by the user, so it only affects addresses assigned before it is
 * called.
 */
package com.calteria.pojo.createtask;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.TaskListItem;

public class SubmitInfoRequest extends BaseRequest {

    String title;
    String desc;
    String execution_time;
    /**
     * General address list, separate from the four named address fields below;
     * setAddedByUserToEveryUser leaves its entries untouched.
     */
    Addresses[] addresses;
    String[] images;
    String promotion_id;
    String taskTag;
    String subTag;
    String uuid;
    String taskId;
    String convId;
    String TEXT;
    Addresses SINGLE_LOCATION_DELIVER;
    Addresses SINGLE_LOCATION_PICKUP;
    Addresses DOUBLE_LOCATION_DELIVER;
    Addresses DOUBLE_LOCATION_PICKUP;
    TaskListItem[] ITEM_LIST;
    /**
     * The only private field; the rest are package-private, so classes in this package can read
     * and write them directly without the setters.
     */
    private boolean newFlow;
    String[] experimentIds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExecution_time() {
        return execution_time;
    }

    public void setExecution_time(String execution_time) {
        this.execution_time = execution_time;
    }

    public Addresses[] getAddresses() {
        return addresses;
    }

    public void setAddresses(Addresses[] addresses) {
        this.addresses = addresses;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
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

    public void setSINGLE_LOCATION_DELIVER(Addresses locationDeliver) {
        SINGLE_LOCATION_DELIVER = locationDeliver;
    }


    public Addresses getSINGLE_LOCATION_PICKUP() {
        return SINGLE_LOCATION_PICKUP;
    }

    public void setSINGLE_LOCATION_PICKUP(Addresses locationPickUp) {
        this.SINGLE_LOCATION_PICKUP = locationPickUp;
    }

    public Addresses getDOUBLE_LOCATION_DELIVER() {
        return DOUBLE_LOCATION_DELIVER;
    }

    public void setDOUBLE_LOCATION_DELIVER(Addresses dLocationDeliver) {
        this.DOUBLE_LOCATION_DELIVER = dLocationDeliver;
    }


    public Addresses getDOUBLE_LOCATION_PICKUP() {
        return DOUBLE_LOCATION_PICKUP;
    }

    public void setDOUBLE_LOCATION_PICKUP(Addresses dLocationPickUp) {
        this.DOUBLE_LOCATION_PICKUP = dLocationPickUp;
    }



    public TaskListItem[] getITEM_LIST() {
        return ITEM_LIST;
    }

    public void setITEM_LIST(TaskListItem[] itemList) {
        ITEM_LIST = itemList;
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

    /**
     * Primitive, so newFlow reads false until setNewFlow is called.
     */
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
    /**
     * Sets addedBy to "user" on each of the four named pickup and deliver addresses that is
     * non-null, and skips null ones instead of throwing. For example, with only
     * SINGLE_LOCATION_PICKUP and SINGLE_LOCATION_DELIVER set, exactly those two are marked. The
     * addresses array and ITEM_LIST are not touched, and an address set after this call keeps
     * whatever addedBy it already had.
     */
    public void setAddedByUserToEveryUser(){
        if(SINGLE_LOCATION_PICKUP!=null){
        	SINGLE_LOCATION_PICKUP.setAddedBy("user");
        }
		if(SINGLE_LOCATION_DELIVER!=null)
        	SINGLE_LOCATION_DELIVER.setAddedBy("user");
		if(DOUBLE_LOCATION_PICKUP!=null)
			DOUBLE_LOCATION_PICKUP.setAddedBy("user");
		if(DOUBLE_LOCATION_DELIVER!=null)
			DOUBLE_LOCATION_DELIVER.setAddedBy("user");
    }
}
