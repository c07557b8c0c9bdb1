// Stand-in for the scan callback of the "GrabDefence" fraud-detection SDK (com.component.secure), a
// closed SDK of unknown vendor that no registry serves.
package com.component.secure;

public interface ScanCallback {

    void onSuccess(String eventId);

    void onFailed(String failureData);
}
