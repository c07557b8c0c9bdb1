/*
 * Tracks whether the app as a whole is in the foreground from the application's activity
 * lifecycle, and tells registered listeners about each change. init registers the single instance
 * and must run before getInstance, which otherwise throws. A resume marks the app foreground at
 * once. A pause only schedules dispatchBackground 500 ms later, and a resume in that window
 * cancels it, so moving between activities raises no background event. Resumes and pauses also
 * update the ObveTec current activity.
 */
package com.calteria.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.calteria.activities.ChatApplication;
import com.calteria.activities.DeepLinkingActivity;
import com.calteria.newpayments.cards.DortarixCardActivity;
import com.calteria.newpayments.cred.DortarixCredActivity;

import in.calteria.obvetec.ObveTecForegroundActivityUtil;
import in.calteria.obvetec.ObveTecWrapper;
import in.calteria.freshbot.freshbotweb.FreshbotWebActivity;
import in.calteria.freshbot.ui.FreshbotChannelActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.CrashlyticsLogger;
import callbacks.ActivityCallbacks;
import listeners.CardStatusListener;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "com.calteria.utils.q0";
    public static ForegroundTracker instance;

    public interface ForegroundListener {
        void onForeground();

        void onBackground();

        void onActivityChanged(Activity currentActivity);
    }

    public boolean isForeground = false;
    public boolean isPaused = true;

    /**
     * Handler() binds to the looper of the thread that builds the tracker, so the delayed check
     * runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Because the list is copy-on-write, adding a listener during a dispatch loop does not break
     * that loop.
     */
    public List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    public Runnable backgroundCheck;

    public static ForegroundTracker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke " +
                    "at least once with parameterised init/get");
        }
        return instance;
    }

    public static ForegroundTracker init(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isPaused = false;
        // wasBackground is true on the first resume after init and after each background event
        // that was dispatched.
        boolean wasBackground = !isForeground;

        isForeground = true;

        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }

        if (wasBackground) {
            CrashlyticsLogger.infoTagged(TAG, "went foreground");

            // Each listener gets onForeground and then onActivityChanged, unless the resumed
            // activity is one of the excluded types. Activity changes made while the app is
            // already foreground never reach onActivityChanged. An exception from a listener is
            // logged and the loop goes on.
            for (ForegroundListener l : listeners) {
                try {
                    l.onForeground();
                } catch (Exception e) {
                    CrashlyticsLogger.warnTagged(TAG, "Listener threw exception!", e);
                }
                if (!(activity instanceof ActivityCallbacks
                        || activity instanceof FreshbotChannelActivity
                        || activity instanceof FreshbotWebActivity
                        || activity instanceof DortarixCredActivity
                        || activity instanceof DortarixCardActivity)) {
                    try {
                        l.onActivityChanged(activity);
                    } catch (Exception e) {
                        CrashlyticsLogger.warnTagged(TAG, "Listener threw exception!", e);
                    }
                }
            }
        } else {
            CrashlyticsLogger.infoTagged(TAG, "still foreground");
        }

        ObveTecForegroundActivityUtil.INSTANCE.setActivity(activity);
        ObveTecWrapper.INSTANCE.startObveTecActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isPaused = true;

        // Removing any earlier check leaves at most one pending, timed from the latest pause.
        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }

        // The app counts as backgrounded only if no activity resumes within 500 ms.
        handler.postDelayed(backgroundCheck = ForegroundTracker.this::dispatchBackground, 500);
        ObveTecForegroundActivityUtil.INSTANCE.clearActivity();
    }

    /**
     * If activity A pauses at 0 ms and activity B resumes at 100 ms, the check is removed. If
     * nothing resumes, at 500 ms isForeground becomes false and every listener gets onBackground.
     * An activity pre-created in the window clears isPaused, so the check does nothing.
     */
    private void dispatchBackground() {
        if (isForeground && isPaused) {
            isForeground = false;
            CrashlyticsLogger.infoTagged(TAG, "went background");
            for (ForegroundListener l : listeners) {
                try {
                    l.onBackground();
                } catch (Exception e) {
                    CrashlyticsLogger.warnTagged(TAG, "Listener threw exception!", e);
                }
            }
        } else {
            CrashlyticsLogger.infoTagged(TAG, "still foreground");
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        isPaused = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Sets ChatApplication.isRegistrationChecked to whether the started activity implements
        // CardStatusListener. A DeepLinkingActivity leaves the flag unchanged.
        if (!(activity instanceof DeepLinkingActivity)) {
            ChatApplication.isRegistrationChecked = activity instanceof CardStatusListener;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
