/*
 * Sets the Mobius starting state. Unless the model's form fetch status is SUCCESS, it starts from
 * model.fetchForm() and emits one OthersApiFetchFormEffect. That effect's request carries the
 * screen's location, page type and page data, along with the prefill data.
 */
package `in`.calteria.revampedothers

import com.spotify.mobius.First
import com.spotify.mobius.Init
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.revampedothers.http.OthersFormRequest

object OthersInitLogic : Init<OthersModel, OthersEffect> {
    override fun init(model: OthersModel):
            First<OthersModel, OthersEffect> {
        return if (model.fetchFormAsyncOp != AsyncOp.SUCCESS) {
                First.first(
                    model.fetchForm(),
                    setOf(
                        OthersApiFetchFormEffect(
                            OthersFormRequest(
                                OthersFormRequest.OTHERS_SUPPORT_WIDGETS,
                                model.othersScreenData.location,
                                model.othersScreenData.pageType,
                                model.othersScreenData.pageData,
                                model.prefillData
                            )
                        )
                    )
                )
            } else {
                // After a successful fetch, init starts from the unchanged model with no effects,
                // so the form is not requested again.
                First.first(model)
            }
    }
}
