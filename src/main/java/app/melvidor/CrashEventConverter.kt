package app.melvidor

import co.belrabex.crashguard.data.models.CrashEvent
import com.squareup.tape2.ObjectQueue
import ei.a_2
import java.io.OutputStream
import kotlin.jvm.internal.j0_2
import zh.j_2

class CrashEventConverter : ObjectQueue.Converter<CrashEvent> {

    override fun from(bytes: ByteArray): CrashEvent = a_2.d.b(
        j_2.c(a_2.d.a(), j0_2.j(CrashEvent::class.java)),
        String(bytes)
    ) as CrashEvent

    fun write(crashEvent: CrashEvent, outputStream: OutputStream) {
        // Any serialization or stream failure is swallowed here, so the queue gets no exception
        // and may store nothing for this event.
        kotlin.runCatching {
            outputStream.write(
                (a_2.d.c(j_2.c(a_2.d.a(), j0_2.j(CrashEvent::class.java)), crashEvent)).toByteArray(Charsets.UTF_8)
            )
        }
    }

    override fun toStream(crashEvent: CrashEvent, outputStream: OutputStream) {
        write(crashEvent, outputStream)
    }
}
