/*
 * A single-method callback for closing the cart limit reached tooltip.
 */
package in.calteria.store.udf;

public interface DismissCartLimitReachedTooltip {
    void dismissTooltip();
}
