/*
 * Holds the three formatted memory readings from MemoryCheck and flattens them into a key-value
 * map alongside the fields common to every Result. onSuccess is the factory MemoryCheck uses. It
 * fixes the check name, a PASSED summary and a constant score, so a memory reading never yields a
 * failing result.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class MemoryResult(
    override val checkName: String,
    override val summary: Summary,
    override val score: Score,
    val ramMemory: Memory,
    val internalMemory: Memory,
    val externalMemory: Memory
) : Result {

    override fun toMap(): Map<String, Any> {
        // Entries from the base map are copied first, and any of the nine keys below that also
        // appears there is overwritten. The final toMap returns a read-only copy.
        val result = super.toMap().toMutableMap()
        result.put(KEY_RAM_MEMORY_TOTAL, ramMemory.total)
        result.put(KEY_RAM_MEMORY_USED, ramMemory.used)
        result.put(KEY_RAM_MEMORY_FREE, ramMemory.free)
        result.put(KEY_INTERNAL_MEMORY_TOTAL, internalMemory.total)
        result.put(KEY_INTERNAL_MEMORY_USED, internalMemory.used)
        result.put(KEY_INTERNAL_MEMORY_FREE, internalMemory.free)
        result.put(KEY_EXTERNAL_MEMORY_TOTAL, externalMemory.total)
        result.put(KEY_EXTERNAL_MEMORY_USED, externalMemory.used)
        result.put(KEY_EXTERNAL_MEMORY_FREE, externalMemory.free)
        return result.toMap()
    }

    companion object {

        /**
         * Each Memory contributes total, used and free under these keys, and the values are the
         * already formatted strings, not byte counts.
         */
        private const val KEY_RAM_MEMORY_TOTAL = "ram_memory_total"
        private const val KEY_RAM_MEMORY_USED = "ram_memory_used"
        private const val KEY_RAM_MEMORY_FREE = "ram_memory_free"
        private const val KEY_INTERNAL_MEMORY_TOTAL = "internal_memory_total"
        private const val KEY_INTERNAL_MEMORY_USED = "internal_memory_used"
        private const val KEY_INTERNAL_MEMORY_FREE = "internal_memory_free"
        private const val KEY_EXTERNAL_MEMORY_TOTAL = "external_memory_total"
        private const val KEY_EXTERNAL_MEMORY_USED = "external_memory_used"
        private const val KEY_EXTERNAL_MEMORY_FREE = "external_memory_free"

        fun onSuccess(ramMemory: Memory, internalMemory: Memory, externalMemory: Memory) =
            MemoryResult(
                checkName = MemoryCheck.NAME,
                summary = Summary.PASSED,
                score = Score(2),
                ramMemory = ramMemory,
                internalMemory = internalMemory,
                externalMemory = externalMemory
            )
    }
}
