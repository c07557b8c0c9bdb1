// Stand-in for the device scanner of the "GrabDefence" fraud-detection SDK (com.component.secure), a
// closed SDK of unknown vendor that no registry serves. It scans nothing and uses no network: every scan
// fails at once, on the caller's thread, with "scan not available".
package com.component.secure;

public class SecureScanner {

    public void scan(String eventToken, ScanCallback callback) {
        callback.onFailed("scan not available");
    }
}
