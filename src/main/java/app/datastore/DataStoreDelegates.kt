package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * @param name file name of the DataStore
 * @param corruptionHandler not applied; the DataStore is created without a corruption handler
 * @param produceMigrations optional function producing the migrations for the DataStore
 */
public fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    // Each call builds a new delegate with its own cached instance, so declare the property once
    // (for example at top level) so every Context shares one DataStore for this name.
    return PreferenceDataStoreDelegate(
        name, corruptionHandler, produceMigrations, scope
    )
}
