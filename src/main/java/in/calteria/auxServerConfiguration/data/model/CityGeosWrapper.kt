/*
 * Model holding a map from string keys to GeoPoints values.
 */
package `in`.calteria.auxServerConfiguration.data.model

data class CityGeosWrapper(val data: Map<String, GeoPoints>)
