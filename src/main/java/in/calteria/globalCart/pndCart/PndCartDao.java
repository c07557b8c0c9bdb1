/*
 * Declares the storage operations for cart items that carry pickup and drop locations. Members
 * taking a Continuation are Kotlin suspend functions seen from Java, so their declared return type
 * is Object and the real result arrives through the continuation.
 */
package in.calteria.globalCart.pndCart;

import androidx.lifecycle.LiveData;

import java.io.IOException;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface PndCartDao {
    Object insert(@NotNull PndCartItem pndCartItem, @NotNull Continuation<? super Unit> continuation);

    Object update(@NotNull PndCartItem pndCartItem, @NotNull Continuation<? super Unit> continuation);

    Object fetch(@NotNull String uid, @NotNull Continuation<? super PndCartItem> continuation);

    /**
     * This getter, getPndCartItems and getCount are the only members without a continuation; they
     * hand back their result directly.
     */
    @NotNull
    LiveData<PndCartItem> getLivePndCartItems();

    @NotNull
    PndCartItem getPndCartItems() throws IOException;

    Object getLatestUid(@NotNull Continuation<? super String> continuation);

    int getCount();

    Object isExisting(@NotNull String uid, @NotNull Continuation<? super Boolean> continuation);

    Object isExistingTaskId(@NotNull String taskId, @NotNull Continuation<? super Boolean> continuation);

    Object deleteAll(@NotNull Continuation<? super Unit> continuation);
}
