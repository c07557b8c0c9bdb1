/*
 * Declares a cart store in which every suspending call completes with a DatabaseResponseWrapper
 * around its value, so callers receive a wrapper rather than a bare result. Insert, deleteAll,
 * isExisting and the two address clears all wrap a Boolean. Compared with PndCartDao, it adds
 * clearing one item's pickup or drop address and fetching the latest item, and leaves out the
 * task-id check and update.
 */
package in.calteria.globalCart.pndCart;

import androidx.lifecycle.LiveData;

import in.calteria.globalCart.DatabaseResponseWrapper;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface PndRepo {
    Object clearDropAddress(@NotNull String uid, @NotNull Continuation<? super DatabaseResponseWrapper<Boolean>> continuation);

    Object clearPickupAddress(@NotNull String uid, @NotNull Continuation<? super DatabaseResponseWrapper<Boolean>> continuation);

    Object deleteAll(@NotNull Continuation<? super DatabaseResponseWrapper<Boolean>> continuation);

    Object fetch(@NotNull String uid, @NotNull Continuation<? super DatabaseResponseWrapper<PndCartItem>> continuation);

    Object getCount(@NotNull Continuation<? super DatabaseResponseWrapper<Integer>> continuation);

    Object getLatestItem(@NotNull Continuation<? super DatabaseResponseWrapper<PndCartItem>> continuation);

    Object getLatestUid(@NotNull Continuation<? super DatabaseResponseWrapper<String>> continuation);

    /**
     * The only member that neither suspends nor wraps its result; observers receive plain items.
     */
    @NotNull
    LiveData<PndCartItem> getLivePndCartItems();

    Object insert(@NotNull PndCartItem pndCartItem, @NotNull Continuation<? super DatabaseResponseWrapper<Boolean>> continuation);

    Object isExisting(@NotNull String uid, @NotNull Continuation<? super DatabaseResponseWrapper<Boolean>> continuation);
}
