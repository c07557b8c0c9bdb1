package `in`.calteria.home.http

/**
 * Exposes a replaceable lazy-loading descriptor; the getter carries no non-null annotation.
 */
interface LazyLoadingSupported {
    var lazyLoading: LazyLoading?
}
