/*
 * Retrofit request converter that passes each value, its fixed content type and its strategy to
 * the shared serializer to build the body.
 */
package converter

import okhttp3.MediaType
import okhttp3.RequestBody
import kotlinx.serialization.SerializationStrategy
import retrofit2.Converter

internal class RequestBodyConverter<T : Any>(
  val contentType: MediaType,
  val saver: SerializationStrategy<T>,
  val serializer: FormatSerializerBase
) : Converter<T, RequestBody> {

  override fun convert(value: T): RequestBody {
    return serializer.serialize(contentType,saver,value)
  }

}
