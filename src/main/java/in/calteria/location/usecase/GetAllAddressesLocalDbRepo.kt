/*
 * Reads saved addresses from a content provider into a list, newest first. SavedAddressUtils turns
 * each cursor row into an Addresses object. A null cursor gives an empty list. An
 * IllegalStateException or JsonSyntaxException during the read ends the loop and is logged, and
 * the rows read before it are still returned.
 */
package `in`.calteria.location.usecase

import android.content.ContentResolver
import android.database.Cursor
import com.calteria.pojo.Addresses
import com.calteria.utils.SavedAddressUtils
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import logging.CrashlyticsLogger
import contracts.AddressContract

class GetAllAddressesLocalDbRepo @Inject constructor(private val contentResolver: ContentResolver){

    fun getDataFromContentResolver(): ArrayList<Addresses> {
        var addresses: Addresses
        val allSavedAddress = arrayListOf<Addresses>()
        // Saved addresses that have a tag and an apartment address, newest first
        val cur: Cursor? = contentResolver.query(
            AddressContract.CONTENT_URI, null,
            "saved_location = '1' AND tag_name != 'null' AND apartment_address != 'null' AND apartment_address != ''",
            null, "created_time_in_epoc DESC"
        )
        if (cur != null) {
            try {
                // moveToFirst returns false on an empty result, so the do-while body runs only
                // when at least one row exists.
                if (cur.moveToFirst()) {
                    do {
                        addresses =
                            SavedAddressUtils.addressFromCursor(cur)
                        allSavedAddress.add(addresses)
                    } while (cur.moveToNext())
                }
            } catch (illegalStateException: IllegalStateException) {
                CrashlyticsLogger.recordError(illegalStateException)
            } catch (jsonSyntaxException: JsonSyntaxException) {
                CrashlyticsLogger.recordError(jsonSyntaxException)
            } finally {
                // The cursor is closed in finally, so it is released after a normal finish and
                // after either caught exception.
                cur.close()
            }
        }
        return allSavedAddress
    }
}
