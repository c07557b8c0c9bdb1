/*
 * Plays the intro video, then routes the user to onboarding, the home screen or the config update
 * screen. On first launch after the stored version string differs, onCreate migrates data and
 * re-identifies the user with Mixpanel. It then records the current version so the next launch
 * skips this. When the video ends, onVideoCompleted starts a two-second CountDownTimer whose first
 * tick runs one-off checks and whose onFinish picks the next activity. The finished flag, set by
 * back presses, and the cancel in onDestroy keep onFinish from navigating after the user leaves.
 * The overridden finish logs time on screen and any deeplink to analytics.
 */
package com.calteria.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.calteria.callbacks.ActivityCallback;
import com.calteria.chat.ChatNotificationService;
import com.calteria.mixpanel.MixpanelTracker;
import com.calteria.user.R;
import com.calteria.useronboarding.activities.OnBoardingActivity;
import com.calteria.useronboarding.useraccount.LegacyUserAccountInfo;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.CalteriaPreferences;
import com.calteria.utils.CalteriaUtils;
import logging.AppLogger;
import com.calteria.utils.MutedVideoView;
import com.calteria.utils.PermissionHelper;

import error.reporting.ErrorReporter;
import image.process.ImageLoader;
import in.calteria.home.HomeScreenActivity;
import in.calteria.pillion.architecture.Analytics;
import in.calteria.pillion.base.MixpanelAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Splash screen: plays the intro video, then opens onboarding,
 * the home screen or the config update screen.
 */
public class SplashActivity extends AppCompatActivity implements ActivityCallback {
    public static final String TAG = SplashActivity.class.getSimpleName();
    private LegacyUserAccountInfo userAccount;
    /**
     * Set on back press so the timer's onFinish does nothing.
     */
    private boolean finished=false;
    /**
     * Captured at construction, so the logged timespent covers the whole splash, video included.
     */
    private final long startTime = System.currentTimeMillis();
    private Analytics analytics = new MixpanelAnalytics();
    private MutedVideoView videoView=null;



    private boolean isAppUpdated() {
        try {
            if(!userAccount.isUserRegistered()){
                return false;
            }
            String prevVersion = CalteriaPreferences.getString(CalteriaPreferences.getInstance().appVersionKey);
            if (TextUtils.isEmpty(prevVersion)) {
                prevVersion = "3.0.0.1";
            }
            Long prev = Long.parseLong(prevVersion.replaceAll("[^0-9]", ""));
            Long cur = Long.parseLong("3.0.0.1".replaceAll("[^0-9]", ""));
            return cur > prev;

        } catch (Exception e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Keeps getIntent current so finish logs the deeplink of the newest intent.
        setIntent(intent);
    }

    @Override
    public void finish() {
        String deepLinkUrl=getIntent().getStringExtra("deeplink_url");
        Map<String,String> extra=new HashMap<>();
        extra.put("timespent",String.valueOf(System.currentTimeMillis() - startTime));
        // A missing deeplink extra puts a null value into the map.
        extra.put("deeplink",deepLinkUrl);
        analytics.log("splash_page_load","",extra);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(!finished){
            finished=true;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before isAppUpdated and the timer's onFinish, both of which read it.
        userAccount = new LegacyUserAccountInfo();
        boolean isAppUpdated = isAppUpdated();
        AppLogger.logMessage(TAG, "appUpdated " + isAppUpdated);
        if (isAppUpdated) {
            try {
                // True when the stored user id is empty. Combined with a logged-out state, it
                // skips the migration below.
                boolean isVerified=TextUtils.isEmpty(CalteriaPreferences.getInstance().getUserId());
                boolean isLoggedIn = CalteriaPreferences.getInstance().isLoggedIn();
                if (isVerified && !isLoggedIn) {
                    //trying to update app for user who is not registered and logged in
                }
                else{
                    CalteriaUtils.migrateData(this);
                    CalteriaPreferences.getInstance().setStatusFlags("false_false");
                    CalteriaPreferences.getInstance().setAppUpdated(true);
                    CalteriaUtils.registerApplication(ChatApplication.getInstance());
                    CalteriaPreferences.getAuthToken();
                    MixpanelTracker.init();
                    MixpanelTracker.identify(
                                    !BaseUrlProvider.isProd(),
                                    CalteriaPreferences.getAuthToken(),
                                    CalteriaPreferences.userName(),
                                    CalteriaPreferences.getInstance().getUserEmail(),
                                    CalteriaPreferences.userPhone(),
                                    CalteriaPreferences.getString(CalteriaPreferences.getInstance().profileKey)
                    );
                    if(CalteriaPreferences.getInstance().shouldResetStep()){
                        CalteriaPreferences.getInstance().setStep(3);
                    }
                }

            }catch (Exception e){
                CalteriaPreferences.getInstance().reset();
            }

        }
        ChatApplication.getInstance().launched = true;
        ChatApplication.appConfig = (CalteriaUtils.getAppConfig());
        ImageLoader.configure(CalteriaUtils.getImageConfig());
        videoView = new MutedVideoView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        videoView.setLayoutParams(params);
        // The video plays from the raw resource bundled with the app's own package.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/calteria_intro_video"));
        setContentView(videoView);
        videoView.start();
        videoView.setOnCompletionListener(this::onVideoCompleted);
        // Written after the update check, so the next launch compares against this value and
        // isAppUpdated returns false.
        CalteriaPreferences.putString(CalteriaPreferences.getInstance().appVersionKey, "3.0.0.1");

    }

    private void onVideoCompleted(MediaPlayer mp) {
        // Navigation only starts when playback completes, so the timer below runs only after the
        // video.
        final Set<String> perms = CalteriaPreferences.getInstance().getPermissions();
        if (perms != null) {
            PermissionHelper.update(perms);
        }
        CalteriaUtils.initServices(this.getApplication());
        MixpanelTracker.trackAppOpen(this);
        if(CalteriaPreferences.getInstance().getUserId()!=null)
            ChatNotificationService.start(getClass().getSimpleName());
        // The next screen opens about two seconds after the video ends.
        timer.start();
    }


    @Override
    public void onStart() {
        super.onStart();
        if(videoView!=null){
            // Restarts playback when the activity becomes visible again after onStop paused it.
            videoView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(videoView!=null){
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before destruction so onFinish cannot start another activity from a destroyed
        // splash.
        timer.cancel();
        super.onDestroy();
    }



    /**
     * Ticks every 100 ms for 2000 ms. The work in onTick runs once, on the first tick, guarded by
     * checked.
     */
    CountDownTimer timer = new CountDownTimer(2000, 100) {
        boolean checked=false;
        Pair<Boolean,Boolean> featureFlags;
        boolean configValid;
        boolean serviceAvailable;
        boolean locationAvailable;
        @Override
        public void onTick(long millisUntilFinished) {
            if(!checked) {
                checked = true;
                String request = CalteriaPreferences.getInstance().getDataSyncState();
                // The state only moves to FINISHED when getSyncStatus returns 10 and the stored
                // state equals DATA_SYNC_SYNCING, ignoring case.
                if (CalteriaUtils.getSyncStatus(SplashActivity.this)==10 && request.equalsIgnoreCase("DATA_SYNC_SYNCING")) {
                    CalteriaPreferences.getInstance().setDataSyncState("FINISHED");
                }
                featureFlags=CalteriaUtils.getFeatureFlags();
                configValid = CalteriaUtils.isConfigValid();
                serviceAvailable = CalteriaUtils.isServiceAvailable();
                locationAvailable = CalteriaUtils.isLocationAvailable();
            }
        }

        @Override
        public void onFinish() {
            if (finished) return;
            if (!userAccount.isUserRegistered()) {
                Intent intent = new Intent(SplashActivity.this, OnBoardingActivity.class);
                SplashActivity.this.startActivity(intent);
            } else {
                // isConfigValid is called again here rather than reading the configValid value
                // captured on the first tick.
                if (!CalteriaPreferences.getInstance().isAccountBlocked() && CalteriaUtils.isConfigValid()) {
                    if(userAccount.isOnBoarded()){
                        Intent intent = new Intent(SplashActivity.this, HomeScreenActivity.class);
                        SplashActivity.this.startActivity(intent);
                    }else{
                        Intent intent = new Intent(SplashActivity.this, OnBoardingActivity.class);
                        SplashActivity.this.startActivity(intent);
                    }
                } else {
                    // Blocked accounts and invalid configs both land on the config update screen.
                    Intent intent = new Intent(SplashActivity.this, AppConfigUpdateActivity.class);
                    SplashActivity.this.startActivity(intent);
                }
            }
            // The splash is always finished after navigating, which also triggers the analytics
            // log in finish.
            SplashActivity.this.finish();
            SplashActivity.this.overridePendingTransition(R.anim.slide_in_from_right, 0);
        }
    };
}
