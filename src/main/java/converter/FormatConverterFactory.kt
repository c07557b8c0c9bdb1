/*
 * Retrofit asks this factory for a converter for each body type. Each method asks serializer for
 * that type's strategy, casts it to work on Any, and wraps it with serializer; request converters
 * also get contentType.
 */
package converter

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit converters for every body type, each looking up its serializer in the format's module
 * through serializer. Request bodies get contentType.
 */
internal class FormatConverterFactory(
  private val contentType: MediaType,
  private val serializer: FormatSerializerBase
) : Converter.Factory() {

  /**
   * Neither method returns null, so Retrofit picks this factory for every body type it reaches,
   * and factories added after it are not asked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun responseBodyConverter(
    type: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit
  ): Converter<ResponseBody, *> {
    // Retrofit hands converters untyped values, so the strategy is cast to Any; the suppression
    // covers this unchecked cast.
    val loader = serializer.serializerFor(type) as kotlinx.serialization.DeserializationStrategy<Any>
    return ResponseBodyConverter(loader, serializer)
  }

  @Suppress("UNCHECKED_CAST")
  override fun requestBodyConverter(
    type: Type,
    parameterAnnotations: Array<out Annotation>,
    methodAnnotations: Array<out Annotation>,
    retrofit: Retrofit
  ): Converter<*, RequestBody> {
    val saver = serializer.serializerFor(type) as kotlinx.serialization.SerializationStrategy<Any>
    return RequestBodyConverter(contentType, saver, serializer)
  }
}
