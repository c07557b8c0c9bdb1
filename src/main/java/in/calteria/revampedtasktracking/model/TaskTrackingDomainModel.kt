/*
 * Holds the state of a task-tracking screen: event metadata, widget lists, tracking info, an ETA
 * card and map data. fromTrackingResponse builds the first instance from a tracking response, an
 * order listing and a runner. Each update method then returns a copy with one part replaced or
 * recomputed. Map data exists only when the tracking status carries map data. The class is
 * parceled by hand, so writeToParcel and Creator must handle the fields in the same order, with
 * int flags marking absent optional parts.
 */
package `in`.calteria.revampedtasktracking.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.core.welvozo.base.BaseLiveDomainModel
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import `in`.calteria.revampedorderlisting.model.Runner
import `in`.calteria.revampedtasktracking.data.remotemodels.MapOrAnimation
import `in`.calteria.revampedtasktracking.data.remotemodels.TaskTrackingResponse
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo

data class TaskTrackingDomainModel(
    val eventMeta: HashMap<String, String?>,
    val widgets: List<HomeScreenWidget>? = null,
    val oldList: List<HomeScreenWidget>? = null,
    val widgetIds: List<String>,
    val trackInfo: TrackInfo,
    val trackEtaCard: TrackEtaCard? = null,
    val mapData: MapData?
) : Parcelable, BaseLiveDomainModel {

    /**
     * Exposes oldList, not widgets, through the base interface.
     */
    override fun getWelvoZo(): List<HomeScreenWidget>? = oldList

    /**
     * Copies each nested level down to trackingStatus so that only activeComponent changes and
     * every other field is carried over unchanged.
     */
    fun updateActiveComponent(activeComponent: MapOrAnimation): TaskTrackingDomainModel {
        return copy(
            trackInfo = trackInfo.copy(
                data = trackInfo.data.copy(
                    trackingStatus = trackInfo.data.trackingStatus.copy(
                        activeComponent = activeComponent
                    )
                )
            )
        )
    }

    /**
     * Takes every field from model except trackInfo, which stays from this instance. trackEtaCard
     * is not passed to copy, so it also stays from this instance.
     */
    fun updateDomainModelExceptTrackInfo(model: TaskTrackingDomainModel): TaskTrackingDomainModel {
        return copy(
            eventMeta = model.eventMeta,
            widgets = model.widgets,
            oldList = model.oldList,
            widgetIds = model.widgetIds,
            trackInfo = trackInfo,
            mapData = model.mapData
        )
    }

    fun updateTaskData(
        orderListing: OrderListing,
        runner: Runner?
    ): TaskTrackingDomainModel {
        // The local refers to the same HashMap as the property, so putAll also changes this
        // instance's map, and the returned copy shares it. Order keys overwrite existing keys with
        // the same name.
        val eventMeta = eventMeta
        eventMeta.putAll(getOrderEventMeta(orderListing, runner))
        // Map data is recomputed against the current trackInfo and becomes null when its tracking
        // status has no map data.
        return copy(
            eventMeta = eventMeta,
            mapData = getMapData(
                orderListing.pickupLocations,
                orderListing.dropLocations,
                runner,
                trackInfo
            )
        )
    }

    fun updateTrackInfo(trackInfo: TrackInfo): TaskTrackingDomainModel {
        return copy(trackInfo = trackInfo)
    }

    fun updateTrackEtaCardData(trackEtaCard: TrackEtaCard?): TaskTrackingDomainModel {
        return copy(trackEtaCard = trackEtaCard)
    }

    /**
     * The layout is the entry count followed by key/value string pairs. Each nullable list gets a
     * 1/0 flag, then its size and items. Next come widgetIds and trackInfo with no flag, then a
     * flag plus the ETA card and a flag plus mapData. For example, two metadata entries and null
     * widgets write int 2, four strings, then int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventMeta.size)
        eventMeta.entries.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        if (widgets != null) {
            parcel.writeInt(1)
            parcel.writeInt(widgets.size)
            widgets.forEach { parcel.writeParcelable(it, flags) }
        } else {
            parcel.writeInt(0)
        }
        if (oldList != null) {
            parcel.writeInt(1)
            parcel.writeInt(oldList.size)
            oldList.forEach { parcel.writeParcelable(it, flags) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(widgetIds)
        trackInfo.writeToParcel(parcel, flags)
        if (trackEtaCard != null) {
            parcel.writeInt(1)
            trackEtaCard.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (mapData != null) {
            parcel.writeInt(1)
            mapData.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * No special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's parceling looks for
         * the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TaskTrackingDomainModel> = Creator()

        fun fromTrackingResponse(
            trackingResponse: TaskTrackingResponse,
            latestWidgets: List<HomeScreenWidget>,
            trackInfo: TrackInfo,
            orderListing: OrderListing,
            runner: Runner?,
            trackEtaCard: TrackEtaCard?
        ) = TaskTrackingDomainModel(
            eventMeta = getOrderEventMeta(orderListing, runner).apply {
                // Response metadata is applied after the order metadata, so the response's value
                // wins on any shared key.
                trackingResponse.eventMeta?.let { putAll(it) }
            },
            widgets = latestWidgets,
            oldList = ArrayList<HomeScreenWidget>().apply { addAll(latestWidgets) },
            widgetIds = trackingResponse.widgets.filterIsInstance<VersionedWidgetInterface>()
                .map { it.widgetId() },
            trackInfo = trackInfo,
            trackEtaCard = trackEtaCard,
            mapData = getMapData(
                orderListing.pickupLocations,
                orderListing.dropLocations,
                runner,
                trackInfo
            )
        )

        private fun getOrderEventMeta(
            orderListing: OrderListing,
            runner: Runner?
        ) = HashMap<String, String?>().apply {
            put("task_id", orderListing.taskId)
            put("order_tag", orderListing.tag)
            put("order_subtag", orderListing.subTag)
            put("runner_id", orderListing.runnerId)
            put("runner_state", runner?.state)
            put("payment_status", orderListing.paymentStatus)
            put("payment_invoice_id", orderListing.invoice.invoiceId)
            // The fixed keys are written first, so the putAll below overrides them. For example, a
            // "task_id" entry in the listing's eventMeta replaces orderListing.taskId.
            put("order_state", orderListing.eventMeta?.get("order_state"))
            orderListing.eventMeta?.let { putAll(it) }
        }

        private fun getMapData(
            pickupLocations: List<ListingLocation>,
            dropLocations: List<ListingLocation>,
            runner: Runner?,
            trackInfo: TrackInfo
        ) = trackInfo.data.trackingStatus.mapData?.let {
            MapData(
                MapTrackingData(
                    it,
                    trackInfo.data.trackingStatus.navSdkTripName,
                    trackInfo.data.trackingStatus.hideEtaOnMarker
                ),
                pickupLocations,
                dropLocations,
                runner?.lastKnownPartnerLocation
            )
        }
    }

    class Creator : Parcelable.Creator<TaskTrackingDomainModel> {
        override fun createFromParcel(parcel: Parcel): TaskTrackingDomainModel {
            // This class loader is passed to readParcelable for the widget items.
            val classLoader = TaskTrackingDomainModel::class.java.classLoader
            // Arguments are evaluated in writeToParcel's order, and each presence flag is read
            // before its size or body. A null widget item read back fails the !! check.
            return TaskTrackingDomainModel(
                eventMeta = HashMap<String, String?>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        // key and value are always both read to keep the parcel position aligned
                        val key = parcel.readString()
                        val value = parcel.readString()
                        // Entries whose key reads back as null are dropped, so the map can end up
                        // smaller than the written count.
                        if (key != null) put(key, value)
                    }
                },
                widgets = if (parcel.readInt() != 0) List(parcel.readInt()) { parcel.readParcelable<HomeScreenWidget>(classLoader)!! } else null,
                oldList = if (parcel.readInt() != 0) List(parcel.readInt()) { parcel.readParcelable<HomeScreenWidget>(classLoader)!! } else null,
                widgetIds = parcel.createStringArrayList()!!,
                trackInfo = TrackInfo.CREATOR.createFromParcel(parcel),
                trackEtaCard = if (parcel.readInt() != 0) parcelableCreator<TrackEtaCard>().createFromParcel(parcel) else null,
                mapData = if (parcel.readInt() != 0) MapData.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TaskTrackingDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
