/*
 * Parses serialized preferences into a PreferencesProto.PreferenceMap through a static readFrom on
 * the companion, so callers need no instance of the abstract class. A protobuf parse failure is
 * rethrown as DataStore's CorruptionException.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

/**
 * Parser for a [PreferencesProto.PreferenceMap].
 */
public abstract class PreferencesSerializer {

    public companion object {

        /**
         * Reads and parses a [PreferencesProto.PreferenceMap] message.
         *
         * @throws [CorruptionException]: On parse error.
         */
        @Throws(CorruptionException::class)
        fun readFrom(input: InputStream): PreferencesProto.PreferenceMap {
            try {
                return PreferencesProto.PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // The original exception is kept as the cause. Other IOExceptions from the stream
                // pass through unchanged.
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }
}
