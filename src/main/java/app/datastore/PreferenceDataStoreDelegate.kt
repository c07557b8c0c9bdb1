/*
 * Supplies a DataStore<Preferences> as a read-only property delegate on Context. The store is
 * built lazily, once per delegate instance, on the first getValue call. That call derives the file
 * from name, runs produceMigrations and binds the store to scope. Later calls return the cached
 * instance. The corruptionHandler constructor argument is not kept.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate class to manage creation and retrieval of a Preference Datastore as a singleton.
 */
internal class PreferenceDataStoreDelegate(
    private val name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private val lock = Any()

    @Volatile
    private var INSTANCE: DataStore<Preferences>? = null

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): DataStore<Preferences> {
        return INSTANCE ?: synchronized(lock) {
            // This is checked again under the lock because another thread may have created the
            // store while this one waited.
            if (INSTANCE == null) {
                // The file and migration lambdas capture only the application context, not
                // thisRef.
                val applicationContext = thisRef.applicationContext
                // The DataStore is always created without a corruption handler.
                INSTANCE = PreferenceDataStoreFactory.create(
                    produceFile = { applicationContext.preferencesDataStoreFile(name) },
                    corruptionHandler = null,
                    migrations = this.produceMigrations(applicationContext),
                    scope = scope
                )
            }
            INSTANCE!!
        }
    }
}
