package in.calteria.home.http;

/**
 * Exposes a replaceable lazy-loading descriptor; the getter carries no non-null annotation.
 */
public interface LazyLoadingSupported {
    LazyLoading getLazyLoading();

    void setLazyLoading(LazyLoading lazyLoading);
}
