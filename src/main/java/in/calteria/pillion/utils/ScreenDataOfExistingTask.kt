/*
 * Builds the book-my-ride and ride-charges screen data for a new task (newTaskId) from the order
 * stored under oldTaskId. getSingle fetches that order and maps it through four steps in turn. The
 * first checks and extracts the location lists, the second reduces them to a start and end
 * address, the third builds a trip and the charge-screen data, and the fourth pairs that with
 * book-my-ride data. parseTaskData writes showNoBikesFound, which toRideChargesScreenData reads
 * later, so the step order matters.
 */
package `in`.calteria.pillion.utils

import com.calteria.utils.AppPreferences
import com.calteria.utils.LoadingDialog
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.bookmyride.BookMyRideScreenData
import `in`.calteria.pillion.localization.strings.BookMyRideScreen
import `in`.calteria.pillion.localization.strings.RideChargesScreen
import `in`.calteria.pillion.ridecharges.RideChargesScreenData
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation

class ScreenDataOfExistingTask(
    private val oldTaskId: String,
    private val newTaskId: String,
    private val rideChargesScreen: RideChargesScreen?,
    private val bookMyRideLocaleConfig: BookMyRideScreen?,
    private val currentLocation: NeoAddress,
    private val source: String,
    private val funnelId: String?,
    private val orderLocalDS: OrderLocalDS
) {
    private var partnerCancelled = false
    private var showNoBikesFound = false

    private fun parseTaskData(it: OrderListing): Pair<List<ListingLocation>, List<ListingLocation>> {
        val pickupLocations = it.pickupLocations
        val deliveryLocations = it.dropLocations
        // error() throws here, which aborts the chain in getSingle, so an order missing pickup or
        // drop locations yields an error instead of screen data.
        if (pickupLocations.isNullOrEmpty() || deliveryLocations.isNullOrEmpty()) {
            error("one of the addresses is null")
        }

        // True only for the exact pair CANCELLED and RETRY_RIDE; a CANCELLED order on any other
        // screen leaves it false.
        showNoBikesFound =
            it.state == "CANCELLED" && it.activeScreen == "RETRY_RIDE"
        return Pair(pickupLocations, deliveryLocations)
    }

    private fun toNeoAddress(pair: Pair<List<ListingLocation>, List<ListingLocation>>):
            Pair<NeoAddress, NeoAddress> {
        // With several stops, the trip runs from the first pickup to the last drop, and any
        // locations in between are left out.
        return Pair(
            pair.first.first().toNeoAddress(),
            pair.second.last().toNeoAddress()
        )
    }

    private fun toRideChargesScreenData(pair: Pair<NeoAddress, NeoAddress>):
            RideChargesScreenData {
        val trip = Trip(
            AppPreferences.getInstance().userId,
            pair.first,
            pair.second
        )
        return RideChargesScreenData(
            taskId = newTaskId,
            trip = trip,
            partnerCancelled = partnerCancelled,
            showNoBikesFound = showNoBikesFound,
            rideChargesScreenLocaleConfig = rideChargesScreen,
            invoiceId = "",
            source = source,
            funnelId = funnelId
        )
    }

    private fun toScreenDataPair(data: RideChargesScreenData):
            Pair<BookMyRideScreenData, RideChargesScreenData> {
        // Because this is the final mapping step, the dialog closes only after parsing succeeds;
        // an earlier error never reaches this line.
        LoadingDialog.dismiss()
        return Pair(
            BookMyRideScreenData(
                taskId = newTaskId,
                currentLocation = currentLocation,
                from = data.trip.fromAddress,
                whereTo = data.trip.whereToAddress,
                parentTaskId = oldTaskId,
                bookMyRideScreenLocaleConfig = bookMyRideLocaleConfig,
                riceChargesScreenLocaleConfigString = rideChargesScreen,
                source = source,
                funnelId = funnelId
            ),
            data
        )
    }

    fun getSingle() =
        orderLocalDS
            .fetchOrder(oldTaskId)
            .map(::parseTaskData)
            .map(::toNeoAddress)
            .map(::toRideChargesScreenData)
            .map(::toScreenDataPair)

}
