package listing

/**
 * Where a paged list's network load stands.
 */
enum class MallNetworkStatus {
    RUNNING,
    SUCCESS,
    FAILED
}
