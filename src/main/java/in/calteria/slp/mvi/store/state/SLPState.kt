/*
 * Holds the immutable state of a paged listing screen and turns it into outgoing requests. The
 * state carries paging counters, the network status of the first page and of later pages,
 * responses, widget lists, event metadata and errors. globalSearchRequest and slpRequest build
 * requests from the shared screenData. shouldCallNextPageApi decides whether another page may be
 * fetched. The Parcelable support is written by hand, so createFromParcel must read fields in
 * exactly the order writeToParcel writes them.
 */
package `in`.calteria.slp.mvi.store.state

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.CalteriaWidget
import `in`.calteria.slp.network.GlobalSearchRequest
import `in`.calteria.slp.network.GlobalSearchResponse
import `in`.calteria.slp.network.Location
import `in`.calteria.slp.network.NetworkState
import `in`.calteria.slp.network.QueryContext
import `in`.calteria.slp.network.SearchObject
import `in`.calteria.slp.network.ServerError
import `in`.calteria.slp.network.StoreListingRequest
import `in`.calteria.slp.network.StoresResponse
import `in`.calteria.slp.network.widgets.base.SUPPORTED_WIDGET_TYPES

/**
 * Nullable fields without defaults must be passed explicitly by every caller; paging starts with
 * nextPageNumber 1 and currentPageNumber 0.
 */
data class SLPState(
    val screenData: ScreenData,
    val nextPageNumber: Int = 1,
    val currentPageNumber: Int = 0,
    val networkStateFirstPage: NetworkState = NetworkState.IDLE,
    val networkStateLastPage: NetworkState = NetworkState.IDLE,
    val slpResponseFirstPage: StoresResponse?,
    val title: String? = "",
    val searchPlaceholder: String? = "",
    val widgets: List<CalteriaWidget> = emptyList(),
    val lastPageWidgets: List<CalteriaWidget> = emptyList(),
    val eventMeta: Map<String, String>?,
    val pageEventMeta: List<Map<String, String>?> = emptyList(),
    val slpError: ServerError?,
    val globalSearchResponse: GlobalSearchResponse?,
    val globalSearchLastResponse: GlobalSearchResponse?,
    val globalSearchError: ServerError?,
    val endOfListReached: Boolean = false
) : Parcelable {

    companion object {
        /**
         * Sent as pageSize on every global search request.
         */
        const val PAGE_SIZE_SLP = 10


        @JvmField
        val CREATOR: Parcelable.Creator<SLPState> = object : Parcelable.Creator<SLPState> {
            override fun createFromParcel(parcel: android.os.Parcel): SLPState {
                // Each read mirrors a write in writeToParcel at the same position, so adding a
                // field means adding it at the same place on both sides. NetworkState is restored
                // from its name, and an unknown name makes valueOf throw.
                return SLPState(
                    screenData = ScreenData.CREATOR.createFromParcel(parcel),
                    nextPageNumber = parcel.readInt(),
                    currentPageNumber = parcel.readInt(),
                    networkStateFirstPage = NetworkState.valueOf(parcel.readString()!!),
                    networkStateLastPage = NetworkState.valueOf(parcel.readString()!!),
                    slpResponseFirstPage = parcel.readParcelable(SLPState::class.java.classLoader),
                    title = parcel.readString(),
                    searchPlaceholder = parcel.readString(),
                    widgets = (0 until parcel.readInt()).mapTo(ArrayList(), {
                        // The count written first sets how many widgets are read; a null element
                        // would fail here on the non-null assertion.
                        parcel.readParcelable<CalteriaWidget>(SLPState::class.java.classLoader)!!
                    }),
                    lastPageWidgets = (0 until parcel.readInt()).mapTo(
                        ArrayList(),
                        { parcel.readParcelable<CalteriaWidget>(SLPState::class.java.classLoader)!! }),
                    eventMeta = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associateTo(
                        LinkedHashMap(), { parcel.readString()!! to parcel.readString()!! }),
                    pageEventMeta = (0 until parcel.readInt()).mapTo(ArrayList(), {
                        // Each map is preceded by a presence flag (0 means null) and then its
                        // size, followed by key and value pairs. For example, {a=b} is read back
                        // from 1, 1, "a", "b". LinkedHashMap keeps the written order.
                        if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associateTo(
                            LinkedHashMap(), { parcel.readString()!! to parcel.readString()!! })
                    }),
                    slpError = parcel.readParcelable(SLPState::class.java.classLoader),
                    globalSearchResponse = parcel.readParcelable(SLPState::class.java.classLoader),
                    globalSearchLastResponse = parcel.readParcelable(SLPState::class.java.classLoader),
                    globalSearchError = parcel.readParcelable(SLPState::class.java.classLoader),
                    endOfListReached = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SLPState?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * Every nullable field starts as null and everything else takes its default: both network
         * states IDLE, empty lists, and endOfListReached false.
         */
        fun initialState(screenData: ScreenData): SLPState {
            return SLPState(
                screenData = screenData,
                networkStateFirstPage = NetworkState.IDLE,
                eventMeta = null,
                slpResponseFirstPage = null,
                slpError = null,
                globalSearchResponse = null,
                globalSearchLastResponse = null,
                globalSearchError = null
            )
        }
    }

    /**
     * Asks for page nextPageNumber with PAGE_SIZE_SLP items. screenData.event must be non-null or
     * the assertion throws. Widget types come from screenData here, while slpRequest uses the
     * fixed SUPPORTED_WIDGET_TYPES.
     */
    fun globalSearchRequest(userId: String, queryContext: QueryContext): GlobalSearchRequest {
        return GlobalSearchRequest(
            query = screenData.query,
            subTag = screenData.taskSession.subTag,
            event = screenData.event!!,
            supportedWidgetTypes = screenData.supportedWidgetTypes,
            queryContext = queryContext,
            location = Location(lat = screenData.taskSession.selectedAddress.lat,
                lng = screenData.taskSession.selectedAddress.lng),
            userId = userId,
            pageNumber = nextPageNumber,
            pageSize = PAGE_SIZE_SLP
        )
    }

    /**
     * Allows a next-page call only when the later-page state is IDLE or SUCCESS and the end has
     * not been reached; any other NetworkState value blocks it.
     */
    fun shouldCallNextPageApi(): Boolean {
        return (networkStateLastPage == NetworkState.IDLE || networkStateLastPage == NetworkState.SUCCESS) && endOfListReached.not()
    }


    /**
     * Carries no page number or page size, unlike globalSearchRequest; the query goes into a
     * SearchObject with a null second argument.
     */
    fun slpRequest(taskId: String, userId: String): StoreListingRequest {
        return StoreListingRequest(
            location = Location(screenData.taskSession.selectedAddress.lat,
                screenData.taskSession.selectedAddress.lng),
            taskId = taskId,
            userId = userId,
            searchObject = SearchObject(screenData.query, null),
            skuMetaString = screenData.skuMetaString,
            funnelId = screenData.taskSession.funnelId,
            supportedWidgetTypes = SUPPORTED_WIDGET_TYPES
        )
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * screenData writes itself first, matching ScreenData.CREATOR being read first in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        screenData.writeToParcel(parcel, flags)
        parcel.writeInt(nextPageNumber)
        parcel.writeInt(currentPageNumber)
        // Enums are stored by name so the read side can rebuild them with valueOf.
        parcel.writeString(networkStateFirstPage.name)
        parcel.writeString(networkStateLastPage.name)
        parcel.writeParcelable(slpResponseFirstPage, flags)
        parcel.writeString(title)
        parcel.writeString(searchPlaceholder)
        // The size prefix tells the reader how many elements to loop over.
        parcel.writeInt(widgets.size)
        widgets.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(lastPageWidgets.size)
        lastPageWidgets.forEach { parcel.writeParcelable(it, flags) }
        // Writes 0 for a null map, or else 1, the size and then key and value pairs.
        if (eventMeta == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach { parcel.writeString(it.key); parcel.writeString(it.value) }
        }
        // Writes the list length, then a presence flag for each entry, so null entries survive the
        // round trip.
        parcel.writeInt(pageEventMeta.size)
        pageEventMeta.forEach {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { entry -> parcel.writeString(entry.key); parcel.writeString(entry.value) }
            }
        }
        parcel.writeParcelable(slpError, flags)
        parcel.writeParcelable(globalSearchResponse, flags)
        parcel.writeParcelable(globalSearchLastResponse, flags)
        parcel.writeParcelable(globalSearchError, flags)
        // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (endOfListReached) 1 else 0)
    }
}
