package cart;

/**
 * Has no fields; the single INSTANCE can be reused wherever a data-free effect is needed.
 */
public final class EmptyStoreEffects implements StoreEffects {

    public static final EmptyStoreEffects INSTANCE = new EmptyStoreEffects();

}
