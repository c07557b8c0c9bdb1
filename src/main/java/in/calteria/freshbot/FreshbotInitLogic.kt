/*
 * Starts the freshbot loop by keeping the given model and requesting one support-page fetch. The
 * request is built from the screen's task id and support flow server string, which is the same
 * request a retry builds.
 */
package `in`.calteria.freshbot

import com.spotify.mobius.First
import com.spotify.mobius.First.first
import com.spotify.mobius.Init
import `in`.calteria.freshbot.http.FreshbotRequest
import `in`.calteria.freshbot.pojo.FreshbotScreenData

class FreshbotInitLogic(private val screenData: FreshbotScreenData) :
        Init<FreshbotModel, FreshbotEffect> {

    override fun init(model: FreshbotModel): First<FreshbotModel, FreshbotEffect> {
        return first(model, setOf(FreshBotApiEffect(FreshbotRequest(
                screenData.taskId,
                screenData.supportFlow.serverString)
        )))
    }
}
