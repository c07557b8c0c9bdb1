package app.base

import pf.l_2
import pg.a_2

abstract class EventStream {
    private val subject = a_2.h<Any>()
    abstract fun start()
    abstract val name: String
    abstract fun stop()
    fun publish(value: Any?) {
        subject.onNext(value)
    }

    fun asObservable(): l_2<Any> {
        return subject.hide()
    }

    fun getClassName(): String {
        return javaClass.name
    }

    override fun toString(): String = name
}
