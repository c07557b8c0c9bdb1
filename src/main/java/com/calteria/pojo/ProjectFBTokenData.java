/*
 * Serializable holder for project configuration values: a database URL, a storage bucket, an auth
 * token and a nested Android block with API key, client ID, sender ID and app ID. Every getter and
 * setter passes its value straight through with no checks, so any field, the Android block
 * included, can be null. Android is a static nested class, so it can be built without an outer
 * instance. It must stay Serializable, because the outer class keeps one in a non-transient field
 * and serialization would otherwise fail with NotSerializableException.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class ProjectFBTokenData implements Serializable {
    /**
     * Null until setAndroid is called; getAndroid returns the stored object itself, so changes
     * made through it affect this holder.
     */
    private Android android;
    private String databaseURL;
    private String fbAuthToken;
    private String storageBucket;

    public Android getAndroid()
    {
        return this.android;
    }

    public String getDatabaseURL()
    {
        return this.databaseURL;
    }

    public String getFbAuthToken()
    {
        return this.fbAuthToken;
    }

    public String getStorageBucket()
    {
        return this.storageBucket;
    }

    public void setAndroid(Android android) {
        this.android = android;
    }

    public void setDatabaseURL(String databaseURL) {
        this.databaseURL = databaseURL;
    }

    public void setFbAuthToken(String fbAuthToken) {
        this.fbAuthToken = fbAuthToken;
    }

    public void setStorageBucket(String storageBucket) {
        this.storageBucket = storageBucket;
    }

    public static class Android implements Serializable {
        private String apiKey;
        private String clientID;
        private String gcmSenderID;
        private String googleAppID;

        public String getApiKey()
        {
            return this.apiKey;
        }

        public String getClientID()
        {
            return this.clientID;
        }

        public String getGcmSenderID()
        {
            return this.gcmSenderID;
        }

        public String getGoogleAppID()
        {
            return this.googleAppID;
        }

        public void setApiKey(String apiKey)
        {
            this.apiKey = apiKey;
        }
        public void setClientID(String clientID)
        {
            this.clientID = clientID;
        }
        public void setGcmSenderID(String gcmSenderID)
        {
            this.gcmSenderID = gcmSenderID;
        }

        public void setGoogleAppID(String googleAppID)
        {
            this.googleAppID = googleAppID;
        }
    }
}
