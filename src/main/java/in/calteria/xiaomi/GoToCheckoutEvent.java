/*
 * Singleton event that ProductDetailsLogic maps to CheckoutEffect without changing the model.
 */
package in.calteria.xiaomi;

public final class GoToCheckoutEvent extends XiaomiEvent {
    public static final GoToCheckoutEvent INSTANCE;

    private GoToCheckoutEvent() {
        super(null);
    }

    static {
        INSTANCE = new GoToCheckoutEvent();
    }
}
