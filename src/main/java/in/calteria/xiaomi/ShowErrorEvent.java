/*
 * Singleton event that ProductDetailsLogic turns into ShowErrorEffect, leaving the model
 * unchanged.
 */
package in.calteria.xiaomi;

public final class ShowErrorEvent extends XiaomiEvent {
    public static final ShowErrorEvent INSTANCE;

    private ShowErrorEvent() {
        super(null);
    }

    static {
        INSTANCE = new ShowErrorEvent();
    }
}
