/*
 * Converts Date to and from text in the pattern yyyy-MM-dd'T'HH:mm:ss, using the default time zone
 * and no fractional seconds.
 */
package app.serial.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class DateSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val dateString = decoder.decodeString()
        // The shared formatter is not thread-safe, so each use locks it, and parse throws
        // ParseException on input that does not match.
        return synchronized(dateFormat) { dateFormat.parse(dateString) }!!
    }

    override fun serialize(encoder: Encoder, value: Date) {
        val dateString = synchronized(dateFormat) { dateFormat.format(value) }
        encoder.encodeString(dateString)
    }

    companion object {
        /**
         * One formatter instance serves all serializer instances.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    }
}
