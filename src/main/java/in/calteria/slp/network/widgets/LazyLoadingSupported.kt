package `in`.calteria.slp.network.widgets

/**
 * The setter lets a holder replace its LazyLoading after construction.
 */
interface LazyLoadingSupported {
    var lazyLoading: LazyLoading?
}
