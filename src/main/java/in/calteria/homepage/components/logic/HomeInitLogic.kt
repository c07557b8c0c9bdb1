package `in`.calteria.homepage.components.logic

import com.spotify.mobius.Effects.effects
import com.spotify.mobius.First
import com.spotify.mobius.First.first
import com.spotify.mobius.Init
import `in`.calteria.homepage.components.ApiEffect
import `in`.calteria.homepage.components.FetchGlobalCartEffect
import `in`.calteria.homepage.components.FetchIsCartOriginMarketPlaceEffect
import `in`.calteria.homepage.components.FetchLocationEffect
import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.homepage.components.state.HomeModel

/**
 * Starts the home loop. With a known pickup the first page is requested at once, as a
 * CallApiEvent would; without one the location is fetched first. The cart type and cart origin
 * are read in both cases.
 */
class HomeInitLogic(
    private val isGpsOn: Boolean,
    private val launchSessionId: String,
    private val platformReferenceId: String
) : Init<HomeModel, HomeEffect> {

    override fun init(model: HomeModel): First<HomeModel, HomeEffect> {
        val pickup = model.currentPickup
        if (pickup == null) {
            // Clearing the manual flag lets the first API success snap the pickup.
            return first(
                model.setLocationManuallySet(false),
                effects<HomeEffect, HomeEffect>(
                    FetchLocationEffect(false, isGpsOn),
                    FetchGlobalCartEffect,
                    FetchIsCartOriginMarketPlaceEffect
                )
            )
        }
        // The request is built from the model as it was before callApi.
        val request = model.getHomeRequest(launchSessionId, platformReferenceId)
        return first(
            model.callApi(1),
            effects<HomeEffect, HomeEffect>(
                ApiEffect(
                    request = request,
                    isGpsOn = isGpsOn,
                    globalCartExist = model.globalCartExists,
                    currentCartType = model.currentCartType,
                    pageNumber = 1,
                    addressId = pickup.id
                ),
                FetchGlobalCartEffect,
                FetchIsCartOriginMarketPlaceEffect
            )
        )
    }
}
