/*
 * Pairs a base path string with an Android Intent; both are fixed at construction and read back
 * through getters, with no setters.
 */
package com.calteria.pojo;

import android.content.Intent;

import java.io.Serializable;

public class ResendMessageData implements Serializable {
    private String firebaseBasePath;
    private Intent intent;

    public ResendMessageData(String basePath, Intent intent) {
        firebaseBasePath = basePath;
        this.intent = intent;
    }

    public String getFirebaseBasePath() {
        return firebaseBasePath;
    }

    public Intent getIntent() {
        return intent;
    }
}
