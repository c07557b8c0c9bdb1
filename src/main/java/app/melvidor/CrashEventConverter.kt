/*
 * Turns each CrashEvent into UTF-8 JSON bytes for a tape2 ObjectQueue and parses stored bytes back
 * with the same serializer.
 */
package app.melvidor

import co.belrabex.crashguard.data.models.CrashEvent
import com.squareup.tape2.ObjectQueue
import kotlinx.serialization.json.Json
import java.io.OutputStream
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer

class CrashEventConverter : ObjectQueue.Converter<CrashEvent> {

    /**
     * Decoding failures are not caught and reach the queue's caller.
     */
    override fun from(bytes: ByteArray): CrashEvent = Json.Default.decodeFromString(
        Json.Default.serializersModule.serializer(typeOf<CrashEvent>()),
        String(bytes)
    ) as CrashEvent

    fun write(crashEvent: CrashEvent, outputStream: OutputStream) {
        // runCatching drops any encoding or stream error, so toStream never throws from here.
        kotlin.runCatching {
            outputStream.write(
                (Json.Default.encodeToString(Json.Default.serializersModule.serializer(typeOf<CrashEvent>()), crashEvent)).toByteArray(Charsets.UTF_8)
            )
        }
    }

    override fun toStream(crashEvent: CrashEvent, outputStream: OutputStream) {
        write(crashEvent, outputStream)
    }
}
