package batching

/**
 * The batching widget: its batch info and the event meta its clicks are logged with.
 */
interface BatchingData {
    fun batchData(): BatchInfo

    fun eventMeta(): Map<String, String>?
}
