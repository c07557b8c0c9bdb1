/*
 * Base screen for activities that share common behaviour. An auth-failure result code from a child
 * screen is passed up by finishing this one too. On first creation it logs a click event when the
 * intent says the screen was opened from a notification. Between onStart and onStop it listens for
 * a local "SHOW_CALTERIA_CASH_ADDED_DIALOG" broadcast, and on each resume it shows any cash-added
 * data stored in ConfigPreferences. Both paths end in the same dialog helper. It also offers
 * toolbar setup helpers and forwards permission results to PermissionRequestCallbacks.
 */
package com.calteria.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.calteria.pojo.profile.CashAddedLandingData;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.JsonUtils;
import com.calteria.utils.StringUtils;
import com.google.gson.Gson;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.CrashlyticsLogger;
import permissions.PermissionRequestCallbacks;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any subclass inflates layouts, so vector
        // drawables can be used from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * When a child screen returns this code, onActivityResult sets it as this screen's result and
     * finishes. Each screen in a stack of BaseActivity screens then closes in turn.
     */
    public static final int API_AUTH_FAIL_RESULT_CODE = 9999;
    public static final int RESULT_ERROR = 1;
    /**
     * Computed per instance from the runtime class, so log lines carry the subclass name, not
     * "BaseActivity".
     */
    public final String TAG=this.getClass().getSimpleName();




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == API_AUTH_FAIL_RESULT_CODE) {
            setResult(API_AUTH_FAIL_RESULT_CODE);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashlyticsLogger.verboseTagged(TAG, "onCreate - " + getClass().getName());
        // This reads only the intent and runs on the first onCreate, not when the screen is
        // recreated from savedInstanceState.
        if (savedInstanceState == null) {
            handleNotificationClick();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        CrashlyticsLogger.verboseTagged(TAG, "onDestroy - " + getClass().getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation here only finishes the screen. Subclasses that want other behaviour must
        // override this.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    public final void handleNotificationClick(){
        try {
            // Both the boolean flag and a JSON string containing a non-blank "en" event name are
            // required before anything is logged.
            boolean isComingFromNotification = getIntent().getBooleanExtra("IS_COMING_FROM_NOTIFICATION", false);
            String notificationData = getIntent().getStringExtra("NOTIFICATION_DATA");
            if (!StringUtils.isBlankString(notificationData)) {
                JSONObject jsonObject = new JSONObject(notificationData);
                if (isComingFromNotification && jsonObject.has("en")) {
                    String event = jsonObject.getString("en");
                    if (!StringUtils.isBlankString(event)) {
                        // Opened from a notification: log the notification's event as a click
                        JSONObject meta = jsonObject.optJSONObject("meta");
                        if(meta==null){
                            // A missing "meta" object is replaced by an empty one, so
                            // "notif_action" can always be added.
                            meta=new JSONObject();
                        }
                        meta.put("notif_action", "CLICK");
                        CrashlyticsLogger.infoTagged(TAG,"ifComingFromNotificationClickSendToMixpanel: " + JsonUtils.toJsonString(meta));
                        CalteriaUtils.logEventWithTimestamp(event, meta);
                    }
                }
            }
        }catch (Exception e){
            // Any failure, such as malformed JSON in NOTIFICATION_DATA, is only printed, and
            // onCreate carries on.
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequestCallbacks.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Active only while registered between onStart and onStop, so broadcasts sent while the screen
     * is stopped are not received here.
     */
    private final BroadcastReceiver calteriaCashAddedListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent != null) {
                String action = intent.getAction();
                // The action is matched without regard to case. The payload is read as a
                // Serializable CashAddedLandingData under the "calteriaCashScreenData" key.
                if("SHOW_CALTERIA_CASH_ADDED_DIALOG".equalsIgnoreCase(action)) {
                    showCashAddedDialog((CashAddedLandingData) CalteriaUtils.getSerializableExtraCompat(intent, "calteriaCashScreenData", CashAddedLandingData.class));
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Stored JSON is parsed with Gson and shown on every resume while the preference returns
        // non-null.
        String calteriaCashScreenData = ConfigPreferences.INSTANCE.getCalteriaCashAddedData();
        if(calteriaCashScreenData != null) {
            showCashAddedDialog(new Gson().fromJson(calteriaCashScreenData, CashAddedLandingData.class));
        }
    }

    @Override
    public void onStart() {
        super.onStart();        // Always call the superclass method first
        // The registration must stay paired with the unregister in onStop, or the receiver would
        // outlive the visible screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(calteriaCashAddedListener, new IntentFilter("SHOW_CALTERIA_CASH_ADDED_DIALOG"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(calteriaCashAddedListener);
    }

    /**
     * The single point where the broadcast and resume paths both show the dialog; it is final, so
     * subclasses cannot change it.
     */
    public final void showCashAddedDialog(CashAddedLandingData cashAddedLandingData) {
        CalteriaUtils.showCalteriaCashDialog(this, cashAddedLandingData);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Makes the toolbar with the given id this screen's action bar, with the default back arrow.
     */
    public void setupToolbar(int toolbarId, String title) {
        // Passing 0 tells the three-argument version to keep the default up indicator.
        setupToolbar(toolbarId, title, 0);
    }

    /**
     * Makes the toolbar with the given id this screen's action bar with an up arrow; a
     * toolbarDrawable of 0 keeps the default arrow. The title shows only when it is not empty.
     */
    public void setupToolbar(int toolbarId, String title, int toolbarDrawable) {
        Toolbar toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The title is hidden first and turned back on only for a non-empty title. This keeps
            // a null or empty title from showing a default label.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (toolbarDrawable != 0) {
                getSupportActionBar().setHomeAsUpIndicator(toolbarDrawable);
            }
            if (!TextUtils.isEmpty(title)) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle(title);
            }
        }
    }
}
