package paging.inmemory

/**
 * Told when an in-memory backing list changes, so the paged source over it can be invalidated.
 */
interface InvalidateListener {

    fun invalidated()
}
