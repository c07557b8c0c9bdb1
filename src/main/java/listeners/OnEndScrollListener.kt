package listeners

/**
 * Told when a scrolling view comes to rest, with the scroll position it started from and the one
 * it stopped at.
 */
interface OnEndScrollListener {
    fun onEndScroll(from: Int, to: Int)
}
