/*
 * Assigns a GetAppUrlApi directly into the appUrlApi field of an AppUpdateDialog.
 */
package app.dialogs;

import dagger.MembersInjector;

import in.core.appupdater.api.GetAppUrlApi;

public abstract class AppUrlApiInjector implements MembersInjector {
    public static void injectAppUrlApi(AppUpdateDialog instance, GetAppUrlApi appUrlApi) {
        instance.appUrlApi = appUrlApi;
    }
}
