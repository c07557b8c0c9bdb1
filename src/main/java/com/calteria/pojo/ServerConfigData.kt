/*
 * Holds four base URL strings used together as one server configuration.
 */
package com.calteria.pojo

data class ServerConfigData(
  val calteriaBaseUrl: String,
  val auxHomeBaseUrl: String,
  val auxLocationBaseUrl: String,
  val auxAuthBaseUrl: String
)
