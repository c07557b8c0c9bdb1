/*
 * Holds the home screen's state as an immutable value that moves between loading, success and
 * failure by returning modified copies. The transition methods change only the fields they name,
 * so widgets, location and the other fields carry over from the previous state unless they are
 * overwritten. Tooltip state is shared by two fields: tooltip holds the tooltip to show, and
 * showYouAreHereTooltip controls whether a local location tooltip may still be added. The state is
 * parcelled by hand, and createFromParcel must read fields in exactly the order writeToParcel
 * writes them.
 */
package `in`.calteria.home

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.home.http.Announcement
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.NetworkCallState

data class HomeScreenState(
    val networkCallState: NetworkCallState,
    val widgets: List<HomeScreenWidget>,
    val serverError: ServerError?,
    val location: Addresses?,
    val announcement: Announcement?,
    val tooltip: Tooltip?,
    val locationManuallySet: Boolean = false,
    val showYouAreHereTooltip: Boolean = true
) : Parcelable {

    /**
     * On success the server error is cleared. If the location has tooltipData, the server tooltip
     * is shown and the local flag is turned off. If tooltipData is null, tooltip becomes null and
     * showYouAreHereTooltip becomes true.
     */
    fun fetchWidgetsSuccessful(
        widgets: List<HomeScreenWidget>,
        location: Addresses,
        announcement: Announcement?
    ): HomeScreenState = copy(
        networkCallState = NetworkCallState.SUCCEEDED,
        widgets = widgets,
        serverError = null,
        location = location,
        announcement = announcement,
        tooltip = location.tooltipData?.let { ServerTooltip.from(it) },
        showYouAreHereTooltip = location.tooltipData == null
    )

    /**
     * Widgets, location and tooltip from the previous state are kept, so a failed refresh still
     * shows the old content.
     */
    fun fetchWidgetsFailed(): HomeScreenState = copy(
        networkCallState = NetworkCallState.FAILED,
        serverError = null
    )

    fun fetchWidgetsFailed(serverError: ServerError): HomeScreenState = copy(
        networkCallState = NetworkCallState.FAILED,
        serverError = serverError
    )

    fun fetchWidgetsInFlight(): HomeScreenState = copy(
        networkCallState = NetworkCallState.IN_FLIGHT
    )

    /**
     * A manually chosen address is stored before the request finishes, and the local tooltip is
     * suppressed for it.
     */
    fun fetchWidgetsInFlightForManualLocation(address: Addresses): HomeScreenState = copy(
        networkCallState = NetworkCallState.IN_FLIGHT,
        location = address,
        locationManuallySet = true,
        showYouAreHereTooltip = false
    )

    fun noNetworkError(noNetworkError: ServerError) = copy(
        networkCallState = NetworkCallState.FAILED,
        serverError = noNetworkError
    )

    fun updateLocation(address: Addresses) = copy(location = address)

    fun dismissTooltip(): HomeScreenState = copy(
        tooltip = null,
        showYouAreHereTooltip = false
    )

    /**
     * Only tooltip is set here; showYouAreHereTooltip keeps its current value.
     */
    fun addYouAreHereTooltip(address: Addresses): HomeScreenState = copy(
        tooltip = LocalToolTip.from(address)
    )

    override fun describeContents(): Int = 0

    /**
     * Each nullable value that is not written with writeParcelable is preceded by a 1 or 0 marker.
     * The reader checks that marker before calling the value's creator directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(networkCallState, flags)
            // The list is prefixed with its count, so the reader's repeat loop knows how many
            // entries to read.
            writeInt(widgets.size)
            widgets.forEach { writeParcelable(it, flags) }
            if (serverError != null) {
                writeInt(1)
                serverError.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeParcelable(location, flags)
            if (announcement != null) {
                writeInt(1)
                announcement.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeParcelable(tooltip, flags)
            // Booleans are written as ints, and the reader turns any nonzero value back into true.
            writeInt(if (locationManuallySet) 1 else 0)
            writeInt(if (showYouAreHereTooltip) 1 else 0)
        }
    }

    companion object {
        /**
         * Initial state with no data, an in-flight request, and the default flags: manual location
         * off and local tooltip allowed.
         */
        val LOADING = HomeScreenState(
            networkCallState = NetworkCallState.IN_FLIGHT,
            widgets = emptyList(),
            serverError = null,
            location = null,
            announcement = null,
            tooltip = null
        )

        @JvmField
        val CREATOR: Parcelable.Creator<HomeScreenState> = object : Parcelable.Creator<HomeScreenState> {
            override fun newArray(size: Int): Array<HomeScreenState?> {
                return arrayOfNulls(size)
            }

            // Reads mirror the write order exactly. A missing networkCallState or widget entry
            // throws at the !! instead of producing a null.
            override fun createFromParcel(parcel: Parcel): HomeScreenState = with(parcel) {
                HomeScreenState(
                    networkCallState = readParcelable(HomeScreenState::class.java.classLoader)!!,
                    widgets = mutableListOf<HomeScreenWidget>().apply {
                        repeat(readInt()) { add(readParcelable(HomeScreenState::class.java.classLoader)!!) }
                    },
                    serverError = if (readInt() != 0) {
                        // The serverError bytes were written with its own writeToParcel and no
                        // class header, so they are read with its creator rather than
                        // readParcelable.
                        parcelableCreator<ServerError>().createFromParcel(parcel)
                    } else {
                        null
                    },
                    location = readParcelable(HomeScreenState::class.java.classLoader),
                    announcement = if (readInt() != 0) {
                        Announcement.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    tooltip = readParcelable(HomeScreenState::class.java.classLoader),
                    locationManuallySet = readInt() != 0,
                    showYouAreHereTooltip = readInt() != 0
                )
            }
        }
    }
}
