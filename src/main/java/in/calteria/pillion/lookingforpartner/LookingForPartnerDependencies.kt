/*
 * Carries everything the looking-for-partner screen's model needs: the user and task ids, screen
 * data, network and driver objects, analytics and the ghost partner API.
 * LookingForPartnerModel.bind reads these fields to build its choreographer and use cases, and
 * mapWrapper is also handed to the Dependencies base class.
 */
package `in`.calteria.pillion.lookingforpartner

import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.Dependencies
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi
import `in`.calteria.pillion.lookingforpartner.driver.LookingForPartnerTransientUiDriver
import `in`.calteria.pillion.lookingforpartner.driver.PillionBookingDriver
import `in`.calteria.pillion.lookingforpartner.driver.PillionTaskDriver
import `in`.calteria.pillion.network.PillionApi

class LookingForPartnerDependencies(
    val mapWrapper: MapWrapper,
    val userId: String,
    val taskId: String,
    val screenData: LookingForPartnerScreenData,
    val pillionApi: PillionApi,
    val pillionTaskDriver: PillionTaskDriver,
    val pillionBookingDriver: PillionBookingDriver,
    val transientUiDriver: LookingForPartnerTransientUiDriver,
    val analytics: Analytics,
    val ghostPartnerApi: GhostPartnerApi
) : Dependencies(mapWrapper)
