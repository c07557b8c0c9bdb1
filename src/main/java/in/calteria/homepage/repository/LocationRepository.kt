package `in`.calteria.homepage.repository

import android.content.Context
import com.calteria.location.LocationSettingsHelper
import com.calteria.pojo.Addresses
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's saved addresses, offered by the location blocker when location can't be read.
 */
class LocationRepository @Inject constructor(private val context: Context) {

    /**
     * Reads the saved addresses from the address provider on the IO dispatcher, newest first.
     */
    suspend fun getAllSavedAddress(): List<Addresses> = withContext(Dispatchers.IO) {
        LocationSettingsHelper.getSavedLocations(context, null)
    }
}
