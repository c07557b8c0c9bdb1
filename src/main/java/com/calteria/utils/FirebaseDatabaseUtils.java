/*
 * Picks the Realtime Database URL and opens it against the FirebaseApp from AuthManager.
 * getBucketUrl prefers the configured base URL and falls back to a constant; getGlobalBucketUrl
 * prefers the global URL in the stored token data and falls back to getBucketUrl. getDatabase
 * turns a blank URL into the bucket URL.
 */
package com.calteria.utils;

import android.util.Log;

import com.calteria.pojo.RefreshTokenResponseData;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Logger;

import app.firebase.AuthManager;
import logging.CrashlyticsLogger;

public abstract class FirebaseDatabaseUtils {

    public static Logger.Level logLevel = Logger.Level.NONE;
    public static String logTag = FirebaseDatabaseUtils.class.getName();
    public static final RefreshTokenResponseData userTokenData = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getFirebaseData(), RefreshTokenResponseData.class);

    public static void initialize() {
    }

    public static String getBucketUrl() {
        String returnValue = BaseUrlProvider.getBaseUrl();
        if (StringUtils.isBlankString(returnValue)) {
            returnValue = ConstantProvider.getInstance().getBaseFirebaseUrl();
        }

        return returnValue;
    }

    public static String getGlobalBucketUrl() {
        String returnValue;
        try {
           // Re-read from preferences on each call, so a refresh stored after startup is used
           // here, unlike the static field above.
           RefreshTokenResponseData currentTokenData = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getFirebaseData(), RefreshTokenResponseData.class);
           returnValue = currentTokenData.getFirebase().getGlobalBucketURL();
        } catch (Exception e) {
            // Any failure, such as no stored data yielding a null object, becomes a blank string,
            // which leads to the bucket URL below.
            returnValue = "";
        }

        if (StringUtils.isBlankString(returnValue)) {
            returnValue = getBucketUrl();
        }
        return  returnValue;
    }

    public static FirebaseDatabase getDatabase(String url){
        FirebaseDatabase database;
        if(StringUtils.isBlankString(url)) {
            url = getBucketUrl();
        }

        // The app comes from AuthManager rather than from a per-project FirebaseAuthenticator.
        database = FirebaseDatabase.getInstance(AuthManager.getInstance().getApp(), url);
        if (database == null) {
            CrashlyticsLogger.log(Log.WARN, logTag, "fb bucket is : " + url);
        }
        return database;
    }

    public static FirebaseDatabase getDefaultDatabase(){
        return getDatabase(null);
    }

    public static FirebaseDatabase getGlobalDatabase() {
        return getDatabase(getGlobalBucketUrl());
    }
}
