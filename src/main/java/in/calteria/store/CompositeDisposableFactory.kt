package `in`.calteria.store

import tf.b_2

/**
 * Each invoke builds a new b_2, so two callers never share one instance.
 */
private object CompositeDisposableFactory : () -> b_2 {
    override fun invoke(): b_2 {
        return b_2()
    }
}
