/*
 * Holds the collaborators this code takes as one constructor object: map access, the user id,
 * screen data, place and serviceability drivers, several API clients, analytics, logging and
 * schedulers. Only mapWrapper is passed on to the Dependencies superclass. objectWrapper defaults
 * to a new ObjectWrapper and schedulersProvider to DefaultSchedulersProvider, and
 * rideChargesLocaleStringsConfig is the one nullable entry.
 */
package `in`.calteria.pillion.bookmyride

import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.Dependencies
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.architecture.ObjectWrapper
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.bookmyride.driver.BookMyRideTransientUiDriver
import `in`.calteria.pillion.bookmyride.driver.PlacesDriver
import `in`.calteria.pillion.bookmyride.driver.ServiceabilityDriver
import `in`.calteria.pillion.bookmyride.driver.ShardedBasePathDriver
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi
import `in`.calteria.pillion.localization.strings.RideChargesScreen
import `in`.calteria.pillion.network.PillionApi

/**
 * The defaulted parameters sit between required ones, so a caller that omits them must pass the
 * later arguments by name.
 */
class BookMyRideDependencies(
    val mapWrapper: MapWrapper,
    val userId: String,
    val screenData: BookMyRideScreenData,
    val placesDriver: PlacesDriver,
    val serviceabilityDriver: ServiceabilityDriver,
    val pillionApi: PillionApi,
    val transientUiDriver: BookMyRideTransientUiDriver,
    val analytics: Analytics,
    val objectWrapper: ObjectWrapper = ObjectWrapper(),
    val schedulersProvider: SchedulersProvider = DefaultSchedulersProvider,
    val shardedBasePathDriver: ShardedBasePathDriver,
    val rideChargesLocaleStringsConfig: RideChargesScreen?,
    val logger: Logger,
    val ghostPartnerApi: GhostPartnerApi,
    val pillionEspressoApi: PillionEspressoApi,
    val pricingErrorDriver: PricingErrorDriver
) : Dependencies(mapWrapper)
