/*
 * Request body for submitting a task. It is a mutable bean holding pickup and drop details,
 * identifiers, tags, products, payment mode and extra Meta, with an age-verification record nested
 * as AgeVerification. Callers fill it through setters, and every getter returns the stored
 * reference rather than a copy. Because it implements Serializable, Java serialization of an
 * instance needs every non-null field value to be serializable at runtime, including nested
 * objects, list elements and map values.
 */
package com.calteria.pojo;

import com.calteria.pojo.createtask.DiscoveryPNDDetail;
import com.calteria.pojo.createtask.DiscoveryPNDDetailP;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public final class DiscoverySubmitTaskRequest implements Serializable {
    private String userId;
    /**
     * Pickup uses DiscoveryPNDDetailP while drop uses DiscoveryPNDDetail, so the two setters take
     * different types.
     */
    private DiscoveryPNDDetailP pickupDetails;
    private DiscoveryPNDDetail dropDetails;
    private String taskId;
    private String tag;
    private String subTag;
    /**
     * getExperimentIds hands back this same array, so changing its elements changes the request.
     */
    private String[] experimentIds;
    private String currentLocation;
    /**
     * The getter is isNewFlow and the setter is setNewFlow; the value reads false until it is set.
     */
    private boolean isNewFlow;
    private String parent_task_id;
    /**
     * Primitive, so it reads 0 until setExecutionTime is called; no unit is fixed by this class.
     */
    private long executionTime;
    private String instructions;
    private List<TaskListItem> products;
    private Meta meta;
    /**
     * A TreeMap keeps its String keys sorted, so keys "mode" and "id" iterate as "id" then "mode".
     * With natural ordering a null key is rejected with NullPointerException.
     */
    private TreeMap<String, Object> paymentMode;
    /**
     * meta and data share the Meta type, but setData writes only data, so the two stay
     * independent.
     */
    private Meta data;
    private AgeVerification ageVerificationData;


    public final DiscoveryPNDDetailP getPickupDetails() {
        return pickupDetails;
    }

    public final void setPickupDetails(DiscoveryPNDDetailP discoveryPNDDetailP) {
        this.pickupDetails = discoveryPNDDetailP;
    }

    public final DiscoveryPNDDetail getDropDetails() {
        return dropDetails;
    }

    public final void setDropDetails(DiscoveryPNDDetail discoveryPNDDetail) {
        this.dropDetails = discoveryPNDDetail;
    }

    public final TreeMap<String, Object> getPaymentMode() {
        return this.paymentMode;
    }

    public final void setPaymentMode(TreeMap<String, Object> paymentMode) {
        this.paymentMode = paymentMode;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final String getSubTag() {
        return this.subTag;
    }

    public final void setSubTag(String subTag) {
        this.subTag = subTag;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String[] getExperimentIds() {
        return this.experimentIds;
    }

    public final void setExperimentIds(String[] experimentIds) {
        this.experimentIds = experimentIds;
    }

    public final String getCurrentLocation() {
        return this.currentLocation;
    }

    public final void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public final boolean isNewFlow() {
        return this.isNewFlow;
    }

    public final void setNewFlow(boolean isNewFlow) {
        this.isNewFlow = isNewFlow;
    }

    public final String getParent_task_id() {
        return this.parent_task_id;
    }

    public final void setParent_task_id(String parentTaskId) {
        this.parent_task_id = parentTaskId;
    }

    public final long getExecutionTime() {
        return this.executionTime;
    }

    public final void setExecutionTime(long executionTime) {
        this.executionTime = executionTime;
    }

    public final String getInstructions() {
        return this.instructions;
    }

    public final void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public final List<TaskListItem> getProducts() {
        return this.products;
    }

    public final void setProducts(List<TaskListItem> products) {
        this.products = products;
    }

    public final Meta getMeta() {
        return this.meta;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }

    public final Meta getData() {
        return this.data;
    }

    public final void setData(Meta meta) {
        this.data = meta;
    }

    public final AgeVerification getAgeVerificationData() {
        return ageVerificationData;
    }

    public final void setAgeVerificationData(AgeVerification ageVerification) {
        this.ageVerificationData = ageVerification;
    }


    /**
     * Static nested, so it can be built without a DiscoverySubmitTaskRequest instance; its
     * instance fields stay null until their setters run.
     */
    public static final class AgeVerification implements Serializable {

        /**
         * Date is mutable and stored as passed, so later changes to the caller's Date object show
         * up here.
         */
        private Date dob;
        private String docId;
        private String imageUrl;
        private String type;
        /**
         * Boxed Boolean with three states: null when never set, true, or false.
         */
        private Boolean ageVerificationSubmitted;
        private Meta meta;
        /**
         * The Companion constructor is private, so code outside DiscoverySubmitTaskRequest cannot
         * create another holder.
         */
        public static final Companion Companion = new Companion();
        /**
         * Static and non-final, this is one value shared by every AgeVerification, starting as
         * "idType". Java serialization skips it because it is static.
         */
        public static String TYPE_ID = "idType";

        public final Date getDob() {
            return this.dob;
        }

        public final void setDob(Date date) {
            this.dob = date;
        }

        public final String getDocId() {
            return this.docId;
        }

        public final void setDocId(String docId) {
            this.docId = docId;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }


        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final Boolean getAgeVerificationSubmitted() {
            return this.ageVerificationSubmitted;
        }

        public final void setAgeVerificationSubmitted(Boolean ageVerificationSubmitted) {
            this.ageVerificationSubmitted = ageVerificationSubmitted;
        }

        public final Meta getMeta() {
            return this.meta;
        }

        public final void setMeta(Meta meta) {
            this.meta = meta;
        }

        public static final class Companion {
            private Companion() {
            }

            public final String getTYPE_ID() {
                return AgeVerification.TYPE_ID;
            }

            /**
             * Replaces the shared TYPE_ID for all callers at once, so getTYPE_ID and any direct
             * reader of AgeVerification.TYPE_ID see the new value afterwards.
             */
            public final void setTYPE_ID(String ageVerificationType) {
                AgeVerification.TYPE_ID = ageVerificationType;
            }
        }
    }
}
