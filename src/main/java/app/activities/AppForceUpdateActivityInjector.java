package app.activities;

import com.calteria.activities.AppForceUpdateActivity;

import dagger.MembersInjector;

import in.core.appupdater.api.GetAppUrlApi;

/**
 * Assigns the dependency straight onto the activity's field, which must stay visible to this
 * package.
 */
public abstract class AppForceUpdateActivityInjector implements MembersInjector {
    public static void injectAppUrlApi(AppForceUpdateActivity instance, GetAppUrlApi appUrlApi) {
        instance.appUrlApi = appUrlApi;
    }
}
