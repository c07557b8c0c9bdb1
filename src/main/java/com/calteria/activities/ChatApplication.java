package com.calteria.activities;

import com.calteria.sync.ContactSyncListener;
import com.calteria.sync.SyncStateObservable;
import analytics2.AnalyticsTracker;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.calteria.chat.ChatLifecycleListener;
import com.calteria.network.ImageUploadTask;
import com.calteria.utils.ActivityLifecycleTracker;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.ForegroundTracker;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.ConstantProvider;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import image.work.WorkIdResultReceiver;

import in.calteria.app.CalteriaApplication;
import in.calteria.pillion.dependencies.AppComponent;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.pillion.dependencies.DaggerAppComponent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * The application. CalteriaApplication.onCreate builds the app component through
 * applicationInjector(), plants the log tree and runs the initializers; the statics below are the
 * process-wide state the rest of the app reads.
 */
public class ChatApplication extends CalteriaApplication {
    private static ChatApplication instance;

    /**
     * Set by applicationInjector(), so it is there once super.onCreate() has returned.
     */
    public static AppComponent appComponent;

    public static Context appContext;

    /**
     * Both ids are made once per process. The launch session id is replaced through
     * setSessionId, for example after an account deletion.
     */
    public static String userSessionId = UUID.randomUUID().toString();
    private static String launchSessionId = UUID.randomUUID().toString();

    /**
     * Kept up to date by ForegroundTracker, which debounces pauses by 500 ms.
     */
    public static boolean inForeground;
    private static WeakReference<Activity> currentActivity;

    public static final ChatLifecycleListener lifecycleListener = new ChatLifecycleListener();

    /**
     * The contacts' sync state, which the contact picker watches; it is also what ContactUpdateService
     * tells when the first sync starts.
     */
    public final SyncStateObservable syncStateObservable = new SyncStateObservable();
    public final ContactSyncListener contactSyncListener = syncStateObservable;
    public static ActivityLifecycleTracker appHelper;

    public static boolean chatServiceRequired;
    public static boolean isRegistrationChecked;
    public static boolean isAgeIdUploaded;
    public static boolean imageSaved;

    /**
     * Once-per-process flags of the checkout widgets.
     */
    public static boolean isInitialized;
    public static boolean isSplashShown;
    public static boolean isNotificationsEnabled;

    public long lastSeenTime;
    public boolean launched;
    /**
     * Set when the process starts; nothing clears it, so it stays true for the process's life.
     */
    public boolean isFreshStart = true;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Running image uploads and downloads, keyed by message id, so a view bound again for the same
     * message attaches its receiver to the running work.
     */
    private final Map<String, WorkIdResultReceiver> imageUploadTasks = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, WorkIdResultReceiver> imageDownloadTasks = Collections.synchronizedMap(new HashMap<>());
    /**
     * Running ImageUploadTasks, keyed by message id, so a screen shown again for the same image
     * takes over the running task.
     */
    private final Map<String, ImageUploadTask> uploadTasks = Collections.synchronizedMap(new HashMap<>());

    private final AtomicBoolean advertisingIdRequested = new AtomicBoolean();
    private volatile String advertisingId;

    public static ChatApplication getInstance() {
        return instance;
    }

    public static String getSessionId() {
        return launchSessionId;
    }

    public static void setSessionId(String sessionId) {
        launchSessionId = sessionId;
    }

    /**
     * The activity that last brought the app to the foreground, or null once it is gone.
     */
    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * Lower-case hex MD5 of the value, used to make message and item ids.
     */
    public static String getHashId(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        // Set first: the injector, the initializers and everything after them may read these.
        instance = this;
        appContext = getApplicationContext();
        // The default Firebase app (from the google-services resources) must exist before the
        // injector and the initializers reach Remote Config and Crashlytics.
        FirebaseApp.initializeApp(this);
        super.onCreate();
        BaseUrlProvider.appLaunchTime = System.currentTimeMillis();
        BaseUrlProvider.refreshBaseUrl();
        // Analytics events go to CleverTap from the first screen on: its account is set up here, with
        // the signed-in user's profile when there is one.
        AnalyticsTracker.initCleverTapAccount(ConstantProvider.getInstance().getCleverTapAccountId(),
                ConstantProvider.getInstance().getCleverTapAccountToken(), this, getAndroidId());
        AppPreferences session = AppPreferences.getInstance();
        AnalyticsTracker.initCleverTap(BaseUrlProvider.isProd(), this, session.getUserId(), session.getFullName(),
                session.getEmailId(), session.getPhoneNumber(), session.getNewFlowVersionCode());
        lifecycleListener.register(ProcessLifecycleOwner.get().getLifecycle());
        appHelper = new ActivityLifecycleTracker(this);
        ForegroundTracker.init(this).addListener(new ForegroundTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                inForeground = true;
            }

            @Override
            public void onBackground() {
                inForeground = false;
            }

            @Override
            public void onActivityChanged(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }
        });
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        appComponent = DaggerAppComponent.builder().application(this).build();
        return appComponent;
    }

    public AppSubComponent getBaseSubcomponent() {
        return appComponent.getBaseSubcomponent();
    }

    /**
     * Posts to the main thread.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Under the app's files directory, which the file provider shares.
     */
    public File getPicturesDir() {
        File dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The first call starts the lookup on a background thread; until it is done, and when the user
     * has limited ad tracking or Play services can't answer, this is null.
     */
    public String getAdvertisingId() {
        if (advertisingIdRequested.compareAndSet(false, true)) {
            new Thread(this::loadAdvertisingId, "advertising-id").start();
        }
        return advertisingId;
    }

    private void loadAdvertisingId() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this);
            if (!info.isLimitAdTrackingEnabled()) {
                advertisingId = info.getId();
            }
        } catch (Exception e) {
            Timber.w(e, "Advertising id not available");
        }
    }

    /**
     * Gives Crashlytics the signed-in user's id; call it after the user id is stored in UserSession.
     */
    public void setUpCrashlytics() {
        String userId = AppPreferences.getInstance().getUserId();
        if (userId != null && !userId.trim().isEmpty()) {
            FirebaseCrashlytics.getInstance().setUserId(userId);
        }
    }

    public WorkIdResultReceiver getImageUploadTask(String mid) {
        return imageUploadTasks.get(mid);
    }

    public void putImageUploadTask2(String mid, WorkIdResultReceiver task) {
        imageUploadTasks.put(mid, task);
    }

    public void removeUploadingImage(String mid) {
        imageUploadTasks.remove(mid);
    }

    public ImageUploadTask getUploadTask(String mid) {
        return uploadTasks.get(mid);
    }

    public void addUploadTask(String mid, ImageUploadTask task) {
        uploadTasks.put(mid, task);
    }

    public void removeUploadTask(String mid) {
        uploadTasks.remove(mid);
    }

    public WorkIdResultReceiver getImageDownloadTask(String mid) {
        return imageDownloadTasks.get(mid);
    }

    public void putImageDownloadTask2(String mid, WorkIdResultReceiver task) {
        imageDownloadTasks.put(mid, task);
    }

    public void removeDownloadingImage(String mid) {
        imageDownloadTasks.remove(mid);
    }
}
