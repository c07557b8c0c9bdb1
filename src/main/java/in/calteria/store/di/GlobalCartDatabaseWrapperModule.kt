/*
 * Supplies an activity-scoped global cart wrapper built from the context and disposable container
 * passed into the module, plus a Room database that getCalteriaRoomDataBase obtains from the
 * database's static getDatabase accessor.
 */
package `in`.calteria.store.di

import android.content.Context

import com.calteria.database.room.CalteriaRoomDatabase

import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.di.ActivityScope

import io.reactivex.disposables.CompositeDisposable

class GlobalCartDatabaseWrapperModule(
    val context: Context,
    val compositeDisposable: CompositeDisposable
) {

    @ActivityScope
    fun providesGlobalCartDatabaseWrapper(calteriaRoomDatabase: CalteriaRoomDatabase): GlobalCartDatabaseWrapper {
        return GlobalCartDatabaseWrapper(context, compositeDisposable, calteriaRoomDatabase)
    }

    fun getCalteriaRoomDataBase(): CalteriaRoomDatabase {
        return CalteriaRoomDatabase.getDatabase(context)
    }
}
