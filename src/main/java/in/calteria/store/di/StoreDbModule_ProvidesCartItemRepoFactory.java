/*
 * Supplies a CartItemsRepo from the StoreDbModule's providesCartItemRepo() and needs no other
 * dependency. Each get() calls the module anew, and a null return throws NullPointerException. The
 * static method gives the same result without creating a factory instance.
 */
package in.calteria.store.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.product2.CartItemsRepo;

public final class StoreDbModule_ProvidesCartItemRepoFactory implements Provider {
    private final StoreDbModule module;

    public StoreDbModule_ProvidesCartItemRepoFactory(StoreDbModule module) {
        this.module = module;
    }

    @Override
    public CartItemsRepo get() {
        return providesCartItemRepo(module);
    }

    public static StoreDbModule_ProvidesCartItemRepoFactory create(StoreDbModule module) {
        return new StoreDbModule_ProvidesCartItemRepoFactory(module);
    }

    public static CartItemsRepo providesCartItemRepo(StoreDbModule instance) {
        return (CartItemsRepo) Preconditions.checkNotNullFromProvides(instance.providesCartItemRepo());
    }
}
