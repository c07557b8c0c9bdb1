/*
 * Supplies the global cart database wrapper: get() first pulls a CalteriaRoomDatabase from the
 * injected provider, then passes it to the module's providesGlobalCartDatabaseWrapper(). The
 * static method lets a caller that already holds a database skip the provider. A null wrapper from
 * the module throws NullPointerException. Nothing is cached here; the component wraps this factory
 * in DoubleCheck, so the wrapper and the database lookup behind it happen once per component.
 */
package in.calteria.store.di;

import com.calteria.database.room.CalteriaRoomDatabase;

import dagger.internal.Preconditions;

import in.calteria.globalCart.GlobalCartDatabaseWrapper;

import javax.inject.Provider;

public final class GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory implements Provider {
    private final GlobalCartDatabaseWrapperModule module;
    private final Provider<CalteriaRoomDatabase> calteriaRoomDatabaseProvider;

    public GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory(GlobalCartDatabaseWrapperModule module, Provider<CalteriaRoomDatabase> calteriaRoomDatabaseProvider) {
        this.module = module;
        this.calteriaRoomDatabaseProvider = calteriaRoomDatabaseProvider;
    }

    @Override
    public GlobalCartDatabaseWrapper get() {
        // The database is requested on every call, before the module method runs, so a failure in
        // the database provider surfaces here.
        return providesGlobalCartDatabaseWrapper(module, calteriaRoomDatabaseProvider.get());
    }

    public static GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory create(GlobalCartDatabaseWrapperModule module, Provider<CalteriaRoomDatabase> calteriaRoomDatabaseProvider) {
        return new GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory(module, calteriaRoomDatabaseProvider);
    }

    public static GlobalCartDatabaseWrapper providesGlobalCartDatabaseWrapper(GlobalCartDatabaseWrapperModule instance, CalteriaRoomDatabase calteriaRoomDatabase) {
        return (GlobalCartDatabaseWrapper) Preconditions.checkNotNullFromProvides(instance.providesGlobalCartDatabaseWrapper(calteriaRoomDatabase));
    }
}
