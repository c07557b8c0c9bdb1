/*
 * Forwards each non-null AnalyticsMeta it is called with to the wrapped emitter, and drops null
 * values without emitting anything.
 */
package `in`.calteria.globalSearch

import widget.AnalyticsMeta
import io.reactivex.ObservableEmitter

/** Lambda function to emit AnalyticsMeta rx event */
internal class AnalyticsMetaEmitterLambda(
    private val emitter: ObservableEmitter<AnalyticsMeta>
) : Function1<AnalyticsMeta?, Unit> {
    override fun invoke(meta: AnalyticsMeta?) {
        if (meta != null)
            emitter.onNext(meta)
    }
}
