/*
 * Bundles what the ride charges screen needs when it binds: the map, screen data, map and app
 * network APIs, three drivers, analytics, the ghost partner API and config preferences. Only the
 * map wrapper is passed on to the Dependencies base class.
 */
package `in`.calteria.pillion.ridecharges

import com.calteria.preferences.ConfigPreferences
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.Dependencies
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi
import `in`.calteria.pillion.network.MapApi
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.ridecharges.driver.EtaDriver
import `in`.calteria.pillion.ridecharges.driver.PaymentMethodDriver
import `in`.calteria.pillion.ridecharges.driver.RideChargesTransientUiDriver

/**
 * RideChargesModel.bind reads screenData, the drivers, pillionApi, analytics, ghostPartnerApi and
 * configPreferences from here.
 */
class RideChargesDependencies(
  val mapWrapper: MapWrapper,
  val screenData: RideChargesScreenData,
  val mapApi: MapApi,
  val etaDriver: EtaDriver,
  val paymentMethodDriver: PaymentMethodDriver,
  val transientUiDriver: RideChargesTransientUiDriver,
  val pillionApi: PillionApi,
  val analytics: Analytics,
  val ghostPartnerApi: GhostPartnerApi,
  val configPreferences: ConfigPreferences
) : Dependencies(mapWrapper)
