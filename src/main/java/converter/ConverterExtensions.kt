/*
 * Wraps a kotlinx string format in a FormatSerializer and hands it, with the content type, to
 * FormatConverterFactory.
 */
package converter

import okhttp3.MediaType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.StringFormat
import retrofit2.Converter

@OptIn(ExperimentalSerializationApi::class)
public fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory =
  FormatConverterFactory(contentType, FormatSerializerBase.FormatSerializer(this))
