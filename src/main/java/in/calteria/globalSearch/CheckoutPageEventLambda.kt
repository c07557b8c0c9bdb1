/*
 * Builds one CheckoutPageEvent for each state passed in and emits it. The area and city ids come
 * from the session's selected address, and the source and page id come from the fragment.
 */
package `in`.calteria.globalSearch

import widget.CheckoutPageEvent
import io.reactivex.ObservableEmitter

/** Emits a CheckoutPageEvent built from the current search state */
internal class CheckoutPageEventLambda(
    private val emitter: ObservableEmitter<CheckoutPageEvent>,
    private val fragment: RevampedGlobalSearchFragment
) : Function1<GlobalSearchStateModel, Unit> {
    override fun invoke(state: GlobalSearchStateModel) {
        val area = state.screenData.taskSession.selectedAddress
        // The dzid argument is null whenever the state has no cart context.
        emitter.onNext(
            CheckoutPageEvent(
                null,
                null,
                fragment.source,
                fragment.pageId,
                false,
                0,
                area.areaId.toString(),
                area.cityId.toString(),
                state.screenData.taskSession.funnelId,
                state.cartContext?.dzid,
                emptyList()
            )
        )
    }
}
