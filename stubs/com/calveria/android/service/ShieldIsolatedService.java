// Stand-in for ShieldIsolatedService of the SHIELD device-fingerprint SDK (com.calveria.android.* here),
// a closed SDK that no registry serves. It offers no binder, so a client that binds to it is never
// connected and no isolated-process check runs.
package com.calveria.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ShieldIsolatedService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
