/*
 * Returns a new RevampedUDFPopUpLayoutManager on every call and keeps no state between calls.
 */
package in.calteria.store.di;

import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import org.jetbrains.annotations.NotNull;

public final class UDFModule {
    @NotNull
    public final RevampedUDFPopUpLayoutManager providesUDFLayoutManager() {
        return new RevampedUDFPopUpLayoutManager();
    }
}
