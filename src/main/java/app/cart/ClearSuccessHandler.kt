/*
 * Function object given to doOnNext of the no-flag sku-cart sync, receiving each emitted nullable
 * Boolean.
 */
package app.cart

object ClearSuccessHandler : (Boolean?) -> Unit {
  override fun invoke(result: Boolean?) {
    result == true
  }
}
