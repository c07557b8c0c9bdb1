/*
 * Nullable Boolean callback used as the doOnNext handler for the sku cart refresh.
 */
package com.calteria.store.sku

internal object TrueResultHandler : (Boolean?) -> Unit {
  override fun invoke(result: Boolean?) {
    result == true
  }
}
