/*
 * Serializes work under a name, first across threads of this process through one shared
 * ReentrantLock per name, then optionally across processes through an exclusive lock on a
 * "<name>.lck" file. Each lock() must be followed by unlock() on the same thread, since unlock()
 * releases the in-process lock that lock() took.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class FileLock(
    name: String,
    directoryForLockFile: File?,
    private val lockFileEnabled: Boolean
) {
    private var channel: FileChannel? = null
    private val lockFile: File?
    private val threadLock: Lock

    init {
        lockFile = if (directoryForLockFile !== null) File(directoryForLockFile, "$name.lck") else null
        threadLock = LockRegistry.lockFor(name)
    }

    fun lock(useFileLock: Boolean = lockFileEnabled) {
        threadLock.lock()
        if (useFileLock) {
            try {
                lockFile?.let {
                    it.parentFile?.mkdirs()
                    val channel = FileOutputStream(it).channel
                    try {
                        channel.lock()
                    } catch (lockException: IOException) {
                        channel.close()
                        throw lockException
                    }
                    this.channel = channel
                } ?: kotlin.run { throw IOException("No lock directory was provided.") }
            } catch (fileException: IOException) {
                // If the file cannot be locked, or no directory was given, the error is swallowed
                // and only the thread lock stays held.
                channel = null
            }
        }
    }

    fun unlock() {
        try {
            // Closing the channel releases the file lock; close errors are ignored so the thread
            // lock is still released.
            channel?.close()
        } catch (exc: IOException) {
            // ignore
        }
        threadLock.unlock()
    }

    companion object LockRegistry {
        // One in-process lock per name, shared by all instances
        private val locksByName: MutableMap<String, Lock> = HashMap()

        fun lockFor(name: String): Lock {
            // Synchronizing on the map makes concurrent callers asking for the same new name
            // receive the same lock.
            synchronized(locksByName) {
                var lock: Lock? = locksByName[name]
                if (lock == null) {
                    lock = ReentrantLock()
                    locksByName[name] = lock
                }
                return lock
            }
        }
    }
}
