/*
 * Wraps a single fingerprint key string as a request body.
 */
package com.calteria.pojo

data class SimplCreditEligibilityRequest(
  val fingerPrintKey: String
)
