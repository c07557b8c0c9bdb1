/*
 * Waits for the SimplFingerprint result that callConfig requests, writes the fingerprint into the
 * prepared ConfigData and then sends the config request. ConfigFingerprintCallback handles the
 * reply using this listener's callback, from and forceUpdate.
 */
package com.calteria.utils;

import android.content.Context;

import com.calteria.network.API;
import com.calteria.pojo.userconfig.ConfigData;
import com.simpl.android.fingerprint.SimplFingerprintListener;

public class ConfigFingerprintListener implements SimplFingerprintListener {

    public final ConfigData data;
    public final Context context;
    public final CalteriaUtils.ConfigCallback callback;
    public final int from;
    public final boolean forceUpdate;

    public ConfigFingerprintListener(ConfigData data, Context context, CalteriaUtils.ConfigCallback callback, int from, boolean forceUpdate) {
        this.data = data;
        this.context = context;
        this.callback = callback;
        this.from = from;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void fingerprintData(String fingerprintData) {
        // Only the first fingerprint is used. A later callback finds it set and sends no second
        // request.
        if (data.getSimplFingerprint() != null) {
            return;
        }
        data.setSimplFingerprint(fingerprintData);
        API.getInstanceWithContext(context).getConfigService().getConfig(data).enqueue(new ConfigFingerprintCallback(this));
    }
}
