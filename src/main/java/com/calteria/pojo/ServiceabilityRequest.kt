/*
 * Pairs a pickup Location with a drop Location in one request.
 */
package com.calteria.pojo

data class ServiceabilityRequest(
  val pickup: Location,
  val drop: Location
)
