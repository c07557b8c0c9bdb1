/*
 * Singleton event with no data that ProductDetailsLogic answers by adding the product to the
 * model.
 */
package in.calteria.xiaomi;

public final class AddItemClickEvent extends XiaomiEvent {
    public static final AddItemClickEvent INSTANCE;

    private AddItemClickEvent() {
        super(null);
    }

    static {
        INSTANCE = new AddItemClickEvent();
    }
}
