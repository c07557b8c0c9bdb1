/*
 * Base for named event sources: subclasses publish values, and subscribers get the latest one on
 * subscribing, then each later one.
 */
package app.base

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class EventStream {
    private val subject = BehaviorSubject.create<Any>()
    abstract fun start()
    abstract val name: String
    abstract fun stop()
    fun publish(value: Any?) {
        // Nulls are skipped because RxJava subjects reject them.
        if (value != null) subject.onNext(value)
    }

    fun asObservable(): Observable<Any> {
        return subject.hide()
    }

    fun getClassName(): String {
        return javaClass.name
    }

    override fun toString(): String = name
}
