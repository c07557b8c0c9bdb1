/*
 * Holds a nullable threshold score, counter measure and package list, with non-null defaults in
 * FALLBACK.
 */
package com.calteria.pojo

import kotlin.collections.emptyList

data class SherlockConfig(
  val thresholdScore: Double?,
  val counterMeasure: String?,
  val suspiciousPackages: List<String>?
) {
  companion object {
    val FALLBACK = SherlockConfig(-500.0, "NOTHING", emptyList())
  }
}
