package `in`.calteria.productlist

import tf.b_2

/**
 * Each invocation returns a new instance rather than a shared one.
 */
val CompositeDisposableFactory = {
    b_2()
}
