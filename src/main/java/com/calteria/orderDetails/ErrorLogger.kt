package com.calteria.orderDetails

import g.a.a_2

/** Error logger for tracking. */
internal object ErrorLogger: (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Each error is wrapped in a RuntimeException before it is passed on.
        a_2.b(RuntimeException(t))
    }

}
