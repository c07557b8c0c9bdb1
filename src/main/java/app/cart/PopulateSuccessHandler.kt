/*
 * Function object given to doOnNext of the flagged sku-cart sync, receiving each emitted nullable
 * Boolean.
 */
package app.cart

object PopulateSuccessHandler : (Boolean?) -> Unit {
  override fun invoke(result: Boolean?) {
    result == true
  }
}
