/*
 * Sends the one config request that follows an app update, once a device fingerprint is ready.
 * callConfigAfterAppUpdate builds the ConfigData and hands an instance of this listener to
 * SimplFingerprint. fingerprintData then writes the fingerprint into that shared ConfigData and
 * enqueues the config call. A reply that carries a config sets the after-update flag in
 * AppPreferences, copies the reply's version into the config's last-updated time, and passes it to
 * CalteriaUtils.handleConfigResponse with force update on. Failures are only logged.
 */
package com.calteria.utils;

import android.content.Context;

import com.calteria.network.API;
import com.calteria.pojo.userconfig.ConfigData;
import com.calteria.pojo.userconfig.ConfigResponse;
import com.simpl.android.fingerprint.SimplFingerprintListener;

import logging.CrashlyticsLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUpdateFingerprintListener implements SimplFingerprintListener {
    public final ConfigData data;
    public final Context context;
    public final CalteriaUtils.ConfigCallback callback;
    public final int from;

    public AppUpdateFingerprintListener(ConfigData data, Context context, CalteriaUtils.ConfigCallback callback, int from) {
        this.data = data;
        this.context = context;
        this.callback = callback;
        this.from = from;
    }

    @Override
    public void fingerprintData(String s) {
        // The fingerprint is taken only once. A second callback on the same listener finds it
        // already set and sends no second request.
        if(data.getSimplFingerprint() != null)
            return;
        data.setSimplFingerprint(s);
        API.getInstanceWithContext(context).getConfigService().getConfig(data).enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                if(response != null && response.body() != null && response.body().getConfig() != null){
                    // Once this flag is set, later callConfigAfterAppUpdate calls return at once.
                    // After a failure or an empty body the flag stays unset, so the next call
                    // tries again.
                    AppPreferences.getInstance().setConfigCalledAfterAppUpdate(true);
                    ConfigResponse configResponse = response.body();
                    configResponse.getConfig().setConfigLastUpdatedTime(response.body().getVersion());
                    // Force update is true here, so the config is saved even when its version is
                    // not newer than the stored one.
                    CalteriaUtils.handleConfigResponse(configResponse, callback, from, true);
                }
            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                if (t != null) {
                    CrashlyticsLogger.debugTagged(CalteriaUtils.getTag(), t.getMessage());
                } else {
                    CrashlyticsLogger.debugTagged(CalteriaUtils.getTag(), "Server Issue in Update");
                }
            }
        });
    }
}
