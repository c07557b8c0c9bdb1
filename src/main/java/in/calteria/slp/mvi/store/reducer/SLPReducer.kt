/*
 * Adapts SLPStateOperator to the k5 Reducer interface, so each incoming SLPMessage yields the next
 * SLPState.
 */
package `in`.calteria.slp.mvi.store.reducer

import `in`.calteria.slp.mvi.store.provider.SLPMessage
import `in`.calteria.slp.mvi.store.state.SLPState

import k5.Reducer

class SLPReducer(private val slpStateOperator: SLPStateOperator) :
    Reducer<SLPState, SLPMessage> {

    override fun SLPState.reduce(msg: SLPMessage): SLPState {
        return slpStateOperator.getSlpState(this, msg)
    }
}
