/*
 * Retrofit response converter that has the serializer decode each body with its fixed
 * deserialization strategy.
 */
package converter

import okhttp3.ResponseBody
import kotlinx.serialization.DeserializationStrategy
import retrofit2.Converter

internal class ResponseBodyConverter<T : Any>(
  val loader: DeserializationStrategy<T>,
  val serializer: FormatSerializerBase
) : Converter<ResponseBody, T> {
  override fun convert(value: ResponseBody): T {
    return serializer.deserialize(loader,value)
  }

}
