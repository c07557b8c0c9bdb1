/*
 * Gets a RevampedUDFPopUpLayoutManager from a UDFModule. The module builds a new manager on each
 * call, and this class caches nothing, so each get() on it returns a separate instance.
 */
package in.calteria.store.di;

import dagger.internal.Preconditions;

import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

public final class UDFModule_ProvidesUDFLayoutManagerFactory implements Provider {
    /**
     * The constructor and create take the module without a null check, so a null module fails only
     * when get() runs.
     */
    private final UDFModule module;

    public UDFModule_ProvidesUDFLayoutManagerFactory(UDFModule uDFModule) {
        this.module = uDFModule;
    }

    @Override // javax.inject.Provider
    public RevampedUDFPopUpLayoutManager get() {
        return providesUDFLayoutManager(this.module);
    }

    public static UDFModule_ProvidesUDFLayoutManagerFactory create(UDFModule uDFModule) {
        return new UDFModule_ProvidesUDFLayoutManagerFactory(uDFModule);
    }

    /**
     * The module's result goes through Preconditions.checkNotNull before it is returned.
     */
    public static RevampedUDFPopUpLayoutManager providesUDFLayoutManager(UDFModule uDFModule) {
        return (RevampedUDFPopUpLayoutManager) Preconditions.checkNotNull(uDFModule.providesUDFLayoutManager());
    }
}
