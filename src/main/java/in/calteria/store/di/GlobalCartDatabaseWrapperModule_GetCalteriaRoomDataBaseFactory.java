/*
 * Supplies the Room database by calling getCalteriaRoomDataBase() on the given
 * GlobalCartDatabaseWrapperModule, and get() and the static method share that path. A null result
 * from the module throws NullPointerException through checkNotNullFromProvides. Nothing is cached
 * here, so each get() calls the module again.
 */
package in.calteria.store.di;

import com.calteria.database.room.CalteriaRoomDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory implements Provider {
    private final GlobalCartDatabaseWrapperModule module;

    public GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory(GlobalCartDatabaseWrapperModule module) {
        this.module = module;
    }

    @Override
    public CalteriaRoomDatabase get() {
        return getCalteriaRoomDataBase(module);
    }

    public static GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory create(GlobalCartDatabaseWrapperModule module) {
        return new GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory(module);
    }

    public static CalteriaRoomDatabase getCalteriaRoomDataBase(GlobalCartDatabaseWrapperModule instance) {
        return (CalteriaRoomDatabase) Preconditions.checkNotNullFromProvides(instance.getCalteriaRoomDataBase());
    }
}
