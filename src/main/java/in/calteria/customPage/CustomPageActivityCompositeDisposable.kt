package `in`.calteria.customPage

import tf.b_2

/**
 * Each call builds a new b_2, so no two callers share one.
 */
private object CustomPageActivityCompositeDisposable : () -> b_2 {
    override fun invoke() = b_2()
}
