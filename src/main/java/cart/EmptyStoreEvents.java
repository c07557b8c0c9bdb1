package cart;

/**
 * Has no fields; the single INSTANCE can be reused wherever a data-free event is needed.
 */
public final class EmptyStoreEvents implements StoreEvents {

    public static final EmptyStoreEvents INSTANCE = new EmptyStoreEvents();

}
