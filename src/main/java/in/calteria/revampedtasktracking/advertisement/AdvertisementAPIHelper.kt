/*
 * Posts an ad click to the advertisement API by wrapping the view id in a request body, with the
 * API instance injected when the helper is built.
 */
package `in`.calteria.revampedtasktracking.advertisement

import com.calteria.activities.ChatApplication
import javax.inject.Inject

class AdvertisementAPIHelper {
    @Inject
    lateinit var advertisementAPI: AdvertisementAPI

    init {
        val applicationComponent = ChatApplication.appComponent
        applicationComponent.baseSubcomponent.inject(this)
    }

    suspend fun postAdClick(adViewId: String){
        advertisementAPI.postAdvertisementClick(AdvertisementClickRequest(adViewId))
    }


}
