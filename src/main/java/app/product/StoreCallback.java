/*
 * Callback with one method taking a message and one for cancellation.
 */
package app.product;

public interface StoreCallback {
    void onMessage(String message);
    void onCancel();
}
