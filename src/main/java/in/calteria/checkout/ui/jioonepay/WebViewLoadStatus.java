/*
 * Enum with exactly two outcomes, SUCCESS and ERROR, and no fields or behavior.
 */
package in.calteria.checkout.ui.jioonepay;

public enum WebViewLoadStatus {
    SUCCESS,
    ERROR
}
