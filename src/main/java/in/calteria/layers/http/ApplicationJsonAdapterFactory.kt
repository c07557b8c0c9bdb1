/*
 * Exposes a Moshi adapter factory that delegates every call to the Kotshi-generated factory.
 */
package `in`.calteria.layers.http

import com.squareup.moshi.JsonAdapter
import se.ansman.kotshi.KotshiJsonAdapterFactory

@KotshiJsonAdapterFactory
internal object ApplicationJsonAdapterFactory : JsonAdapter.Factory by KotshiApplicationJsonAdapterFactory
