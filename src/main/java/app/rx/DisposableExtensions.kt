package app.rx

import tf.b_2
import tf.c_2

/**
 * Hands the receiver to compositeDisposable.b, then returns it for chaining.
 */
fun c_2.addTo(compositeDisposable: b_2): c_2 {
  compositeDisposable.b(this)
  return this
}
