/*
 * Function object given to doOnNext of the repeat sku-cart sync, receiving each emitted nullable
 * Boolean.
 */
package app.cart

object RepeatSuccessHandler : (Boolean?) -> Unit {
  override fun invoke(result: Boolean?) {
    result == true
  }
}
