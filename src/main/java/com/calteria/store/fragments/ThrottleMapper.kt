package com.calteria.store.fragments

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

// Lets one event through and then drops further events until a one-second timer has completed.
internal class ThrottleMapper<T, R>(private val throttle: Ref.BooleanRef) : Function<T, ObservableSource<*>> {
    override fun apply(t: T): ObservableSource<*> {
        // The flag lives in the shared Ref, so every holder of it throttles together. An empty
        // source drops the event.
        return if (!throttle.element) {
            throttle.element = true
            // Events at 0s, 0.4s and 1.2s: the first and third pass, because the flag clears at
            // 1s.
            Observable.timer(1, TimeUnit.SECONDS)
                .doOnComplete { throttle.element = false }
        } else Observable.empty<Any>()
    }
}
