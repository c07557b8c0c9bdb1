/*
 * Bridges kotlinx serialization formats and OkHttp bodies for the Retrofit converters. The sealed
 * base looks up serializers by Java type in the format's module, and its one string-based subclass
 * decodes response text and encodes request values into text bodies.
 */
package converter

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import java.lang.reflect.Type

public sealed class FormatSerializerBase {
  public abstract fun <T : Any> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T

  public abstract val format: SerialFormat

  /**
   * Resolves by reflected Java type in the format's serializers module, and throws when no
   * serializer matches.
   */
  public fun serializerFor(type: Type): KSerializer<*> = format.serializersModule.serializer(type)

  public abstract fun <T : Any> serialize(contentType: MediaType, saver: SerializationStrategy<T>,value: T):RequestBody

  class FormatSerializer(override val format: StringFormat):FormatSerializerBase(){

    /**
     * Reads the whole body into a string before decoding it.
     */
    override fun <T : Any> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T =
      format.decodeFromString(loader,body.string())

    override fun <T : Any> serialize(
      contentType: MediaType,
      saver: SerializationStrategy<T>,
      value: T
    ): RequestBody =
      RequestBody.create(contentType, format.encodeToString(saver,value))
  }
}
