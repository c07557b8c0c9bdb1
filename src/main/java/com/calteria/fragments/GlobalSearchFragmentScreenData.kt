/*
 * Parcelable screen arguments for global search, carrying the session, location, category and
 * optional store, search and analytics context. writeToParcel and CREATOR must write and read the
 * fields in exactly the same order, because a Parcel holds no field names. Nullable booleans,
 * nested objects and the map are preceded by a 0/1 presence flag. Nullable strings rely on
 * Parcel's own null handling.
 */
package com.calteria.fragments

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession
import java.util.LinkedHashMap

data class GlobalSearchFragmentScreenData(
    val taskSession: TaskSession,
    val source: String,
    val skuMetaString: String?,
    val showBackArrowButton: Boolean,
    val location: Location,
    val city: Int,
    val subTag: String?,
    val numberOfRecentSearchItems: Int,
    val category: String,
    val filterVeg: Boolean? = null,
    val callLandingPageApi: Boolean = true,
    val storeName: String? = null,
    val isStoreLocalSearch: Boolean? = null,
    val context: StoreScreenContext? = null,
    val searchContext: SearchContext? = null,
    val sourcePage: String?,
    val applyTheme: Boolean = false,
    val subCategory: String? = null,
    val categoryType: String = "DEFAULT",
    val analyticsEventMeta: Map<String, String>? = emptyMap()
) : Parcelable {

    /**
     * True only when a store screen context exists and its landingFrom is not STORE_PAGE. For
     * example, CALTERIA_DAILY_PAGE gives true, STORE_PAGE gives false, and a null context gives
     * false.
     */
    fun hasNonStoreLanding(): Boolean {
        return context != null && (context.landingFrom == "CALTERIA_DAILY_PAGE" ||
                context.landingFrom != "STORE_PAGE")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested parcelables are written inline here, so CREATOR reads them with their own
        // creators at the same position.
        taskSession.writeToParcel(parcel, flags)
        parcel.writeString(source)
        parcel.writeString(skuMetaString)
        // Booleans are stored as ints: 1 for true and 0 for false.
        parcel.writeInt(if (showBackArrowButton) 1 else 0)
        location.writeToParcel(parcel, flags)
        parcel.writeInt(city)
        parcel.writeString(subTag)
        parcel.writeInt(numberOfRecentSearchItems)
        parcel.writeString(category)
        // The presence flag comes first: null writes only 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (filterVeg == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (filterVeg) 1 else 0)
        }
        parcel.writeInt(if (callLandingPageApi) 1 else 0)
        parcel.writeString(storeName)
        if (isStoreLocalSearch == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isStoreLocalSearch) 1 else 0)
        }
        if (context == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            context.writeToParcel(parcel, flags)
        }
        if (searchContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            searchContext.writeToParcel(parcel, flags)
        }
        parcel.writeString(sourcePage)
        parcel.writeInt(if (applyTheme) 1 else 0)
        parcel.writeString(subCategory)
        parcel.writeString(categoryType)
        // The map is written as a flag, then its entry count, then alternating key and value
        // strings in iteration order.
        if (analyticsEventMeta == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(analyticsEventMeta.size)
            analyticsEventMeta.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GlobalSearchFragmentScreenData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GlobalSearchFragmentScreenData {
            // Arguments are positional and are consumed in write order. Each conditional reads its
            // presence flag before deciding whether to read a value.
            return GlobalSearchFragmentScreenData(
                TaskSession.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                Location.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else SearchContext.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null
                else {
                    // The entry count follows the presence flag and also presizes the map.
                    val size = parcel.readInt()
                    // readString is nullable, so the map is built with nullable types and then
                    // cast to the declared type. LinkedHashMap keeps the entries in the order they
                    // were written.
                    LinkedHashMap<String?, String?>(size).also { map ->
                        repeat(size) {
                            map[parcel.readString()] = parcel.readString()
                        }
                    } as Map<String, String>
                }
            )
        }

        /**
         * Standard Parcelable array factory; every slot starts null.
         */
        override fun newArray(size: Int): Array<GlobalSearchFragmentScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
