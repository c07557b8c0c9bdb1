/*
 * Gathers RAM, internal-storage and external-storage sizes when its Single is subscribed, and
 * emits them as one MemoryResult. perform calls the private size helpers, which read
 * ActivityManager.MemoryInfo or a StatFs of the data or external-storage directory. It derives
 * each used figure as total minus free and passes every number through formatSize before building
 * the result. The helpers keep no state between calls, so each subscription takes a fresh reading.
 */
package `in`.calteria.sherlock.checks

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import `in`.calteria.sherlock.Check
import io.reactivex.Single

internal class MemoryCheck(private val context: Context) : Check<MemoryResult> {

    companion object {
        const val NAME = "memory"
    }

    override val name: String
        get() = NAME

    /**
     * Single.create defers the work until subscription, and an exception thrown by a system call
     * inside the lambda is delivered to onError rather than thrown to the caller.
     */
    override fun perform(): Single<MemoryResult> = Single.create { emitter ->
        val totalRam = totalRamMemorySize(context)
        val freeRam = freeRamMemorySize(context)
        val ramMemory = Memory(
            total = formatSize(totalRam),
            free = formatSize(freeRam),
            used = formatSize(totalRam - freeRam)
        )
        val totalInternalMemory = getTotalInternalMemorySize()
        val availableInternalMemory = getAvailableInternalMemorySize()
        val internalMemory = Memory(
            total = formatSize(totalInternalMemory),
            free = formatSize(availableInternalMemory),
            used = formatSize(totalInternalMemory - availableInternalMemory)
        )
        // When external storage is not mounted, both helpers return 0, so total, free and used all
        // format as "0 KB".
        val totalExternalMemory = getTotalExternalMemorySize()
        val availableExternalMemory = getAvailableExternalMemorySize()
        val externalMemory = Memory(
            total = formatSize(totalExternalMemory),
            free = formatSize(availableExternalMemory),
            used = formatSize(totalExternalMemory - availableExternalMemory)
        )
        val result: MemoryResult = MemoryResult.onSuccess(
            ramMemory = ramMemory,
            internalMemory = internalMemory,
            externalMemory = externalMemory
        )
        emitter.onSuccess(result)
    }

    /**
     * Formats memory size into a human readable string.
     *
     * @param size The size in bytes.
     * @return The formatted size string.
     */
    private fun formatSize(size: Long): String {
        // Integer division truncates at each step, and values of 1024 MB or more stay in MB and
        // gain group commas instead of a larger unit. Example: 3,221,225,472 bytes becomes
        // 3,145,728, then 3072 with suffix " MB", giving "3,072 MB". 500,000 bytes becomes 488 and
        // keeps " KB".
        var suffix = " KB"
        var adjustedSize = size
        if (adjustedSize >= 1024) {
            adjustedSize /= 1024
            if (adjustedSize >= 1024) {
                adjustedSize /= 1024
                suffix = " MB"
            }
        }
        val result = StringBuilder(java.lang.Long.toString(adjustedSize))
        // Commas go in from the right every three digits. Working right to left keeps the smaller
        // offsets valid, because each insert only shifts the characters after it, and the loop
        // stops once the offset reaches the leading digit.
        var commaOffset = result.length - 3
        while (commaOffset > 0) {
            result.insert(commaOffset, ',')
            commaOffset -= 3
        }
        result.append(suffix)
        return result.toString()
    }

    private fun freeRamMemorySize(context: Context): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.availMem
    }

    private fun externalMemoryAvailable(): Boolean =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    private fun getAvailableExternalMemorySize(): Long {
        if (externalMemoryAvailable()) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            // Block size and count are widened to Long before multiplying, so the byte total of a
            // large volume does not overflow Int.
            val blockSize = stat.blockSize.toLong()
            val availableBlocks = stat.availableBlocks.toLong()
            return availableBlocks * blockSize
        }
        return 0
    }

    private fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.availableBlocks.toLong()
        return availableBlocks * blockSize
    }

    private fun getTotalExternalMemorySize(): Long {
        if (externalMemoryAvailable()) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSize.toLong()
            val totalBlocks = stat.blockCount.toLong()
            return totalBlocks * blockSize
        }
        return 0
    }

    private fun getTotalInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        val totalBlocks = stat.blockCount.toLong()
        return totalBlocks * blockSize
    }

    private fun totalRamMemorySize(context: Context): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem
    }

}
