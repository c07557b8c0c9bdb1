package appupdate.di;

import app.dialogs.AppUpdateDialog;

import com.calteria.activities.AppForceUpdateActivity;

/**
 * Each method gives its target a GetAppUrlApi and must be called before the target uses it.
 */
public interface AppUpdateInjector {

    void injectFragment(AppUpdateDialog dialog);

    void injectActivity(AppForceUpdateActivity activity);
}
