package app.dialogs;

import ec.a_2;

import in.core.appupdater.api.GetAppUrlApi;

/**
 * Assigns the dependency straight onto the dialog's field, which must stay visible to this
 * package.
 */
public abstract class AppUrlApiInjector implements a_2 {
    public static void injectAppUrlApi(AppUpdateDialog instance, GetAppUrlApi appUrlApi) {
        instance.appUrlApi = appUrlApi;
    }
}
