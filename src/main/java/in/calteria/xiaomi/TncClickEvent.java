/*
 * Singleton event that ProductDetailsLogic answers by dispatching OpenTnCEffect.
 */
package in.calteria.xiaomi;

public final class TncClickEvent extends XiaomiEvent {
    public static final TncClickEvent INSTANCE;

    private TncClickEvent() {
        super(null);
    }

    static {
        INSTANCE = new TncClickEvent();
    }
}
