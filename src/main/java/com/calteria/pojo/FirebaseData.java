package com.calteria.pojo;

import java.io.Serializable;

/**
 * Firebase settings sent with the auth tokens: one project for the user, one for the partner,
 * the queue paths and the global bucket. Serializable, as its holders are.
 */
public class FirebaseData implements Serializable {
    private ProjectFBTokenData userProject;
    private ProjectFBTokenData partnerProject;
    private String globalBucketURL;
    private String readQueue;
    private String writeQueue;

    public ProjectFBTokenData getUserProject() {
        return userProject;
    }

    public ProjectFBTokenData getPartnerProject() {
        return partnerProject;
    }

    public String getGlobalBucketURL() {
        return globalBucketURL;
    }

    public String getReadQueue() {
        return readQueue;
    }

    public String getWriteQueue() {
        return writeQueue;
    }
}
