package in.calteria.slp.network.widgets;

/**
 * setLazyLoading lets a holder replace its LazyLoading after construction.
 */
public interface LazyLoadingSupported {
    LazyLoading getLazyLoading();

    void setLazyLoading(LazyLoading lazyLoading);
}
