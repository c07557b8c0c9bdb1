package com.calteria.utils;

import com.calteria.activities.ChatApplication;
import com.google.firebase.FirebaseApp;

import java.util.List;

public abstract class FirebaseAppLookup {

    /**
     * Returns the registered app whose name equals appName, or null for a null name or no
     * match.
     */
    public static FirebaseApp findFirebaseApp(String appName) {
        if(appName == null)
            return null;

        List<FirebaseApp> applications = FirebaseApp.getApps(ChatApplication.getInstance());
        for(FirebaseApp application : applications) {
            if(appName.equals(application.getName())) {
                return application;
            }
        }

        return null;
    }
}
