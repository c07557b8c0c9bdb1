/*
 * Holds a LocaleConfig with its ttl; both are required when decoded from JSON.
 */
package `in`.calteria.pillion.localization

data class LocaleConfigResponse(
  val localeConfig: LocaleConfig,
  val ttl: Long
)
