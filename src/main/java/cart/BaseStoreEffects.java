/*
 * Abstract StoreEffects base with no members of its own.
 */
package cart;

public abstract class BaseStoreEffects implements StoreEffects {
}
