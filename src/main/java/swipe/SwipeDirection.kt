package swipe

/**
 * Which swipes a pager blocks: ALL lets every swipe through, NONE blocks them all, LEFT and RIGHT
 * block a swipe in that direction only.
 */
enum class SwipeDirection {
    ALL,
    LEFT,
    RIGHT,
    NONE
}
