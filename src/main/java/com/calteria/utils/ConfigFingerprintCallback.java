/*
 * Handles the reply to the config request that ConfigFingerprintListener sends, and reads the
 * caller's ConfigCallback, from and forceUpdate from that listener. A reply with a body is applied
 * on a new thread. The body's version is copied into the config's last-updated time, and
 * CalteriaUtils.handleConfigResponse then saves the config, broadcasts and calls back. Failures
 * and empty bodies reach the callback as null.
 */
package com.calteria.utils;

import com.calteria.pojo.userconfig.ConfigResponse;

import logging.CrashlyticsLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigFingerprintCallback implements Callback<ConfigResponse> {

    public final ConfigFingerprintListener listener;

    public ConfigFingerprintCallback(ConfigFingerprintListener listener) {
        this.listener = listener;
    }

    /**
     * response must have a body that carries a config. onResponse checks only that the body is not
     * null.
     */
    public static void applyConfigResponse(
            Response<ConfigResponse> response,
            CalteriaUtils.ConfigCallback configCallback,
            int from,
            boolean forceUpdate
    ) {
        final ConfigResponse configResponse = response.body();
        configResponse.getConfig().setConfigLastUpdatedTime(response.body().getVersion());
        CalteriaUtils.handleConfigResponse(configResponse, configCallback, from, forceUpdate);
    }

    @Override
    public void onFailure(Call<ConfigResponse> call, Throwable error) {
        if (error != null) {
            CrashlyticsLogger.debugTagged(CalteriaUtils.getTag(), error.getMessage());
        } else {
            CrashlyticsLogger.debugTagged(CalteriaUtils.getTag(), "Server Issue in Update");
        }
        // The callback gets null on failure, and also when a response has no body.
        listener.callback.onConfigReceived(null);
    }

    @Override
    public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
        if (response.body() != null) {
            CalteriaUtils.ConfigCallback configCallback = listener.callback;
            int from = listener.from;
            boolean forceUpdate = listener.forceUpdate;
            // The listener's values are copied into locals first. handleConfigResponse and the
            // callback then run on this new thread, not on the thread of the retrofit callback.
            new Thread(() -> applyConfigResponse(response, configCallback, from, forceUpdate)).start();
        } else {
            CrashlyticsLogger.debugTagged(CalteriaUtils.getTag(), "no respose for config api, code : " + response.code());
            if (listener.callback != null) {
                listener.callback.onConfigReceived(null);
            }
        }
    }
}
