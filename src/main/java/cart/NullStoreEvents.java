package cart;

/**
 * Has no state; share INSTANCE rather than creating new objects.
 */
public final class NullStoreEvents implements StoreEvents {

    public static final NullStoreEvents INSTANCE = new NullStoreEvents();
}
