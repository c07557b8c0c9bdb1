/*
 * Declares fetch and storage operations for order listings in three calling styles. Methods with a
 * trailing Continuation and an Object return are Kotlin suspend functions. Methods returning an
 * RxJava Single do no work until subscribed and then emit one value or an error. updateOrder,
 * getOrderByIds and deleteOrder are plain synchronous calls that run on the caller's thread. The
 * inactive-order fetches, the remote fetch-and-save and their callers get Result wrappers instead
 * of bare lists or orders.
 */
package in.calteria.revampedorderlisting.data;

import in.calteria.base.Result;
import in.calteria.revampedorderlisting.data.local.ListingsData;
import in.calteria.revampedorderlisting.data.local.OrderListing;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

public interface OrderRepository {
    // OrderListing APIs
    Object fetchOrderListing(@NotNull String orderId, @NotNull Continuation<? super OrderListing> continuation);

    @NotNull
    Single<OrderListing> saveOrder(@NotNull OrderListing order);

    Object saveOrders(@NotNull List<OrderListing> order, @NotNull Continuation<? super List<OrderListing>> continuation);

    /**
     * Synchronous and returns nothing, unlike saveOrder, which reports back through a Single.
     */
    void updateOrder(@NotNull OrderListing order);


    @NotNull
    List<OrderListing> getOrderByIds(@NotNull List<String> orderIds);

    @NotNull
    Single<ListingsData> fetchActiveOrders(String filters);

    Object fetchActiveOrders(@NotNull Continuation<? super List<OrderListing>> continuation);

    Object fetchInactiveTasks(String cursor, String customFilter, boolean softRefresh, @NotNull Continuation<? super Result<? extends List<OrderListing>>> continuation);

    Object getLatestNotExpiredRatingOrder(@NotNull Continuation<? super OrderListing> continuation);

    void deleteOrder(@NotNull String orderId);

    @NotNull
    Single<OrderListing> markOrderCancelled(@NotNull String taskId);

    /**
     * accepted is a plain boolean; the outcome yields only Unit.
     */
    Object updateMerchantEditConfirmation(@NotNull String taskId, boolean accepted, @NotNull Continuation<? super Unit> continuation);

    Object updatePaymentStatus(@NotNull String taskId, @NotNull String paymentStatus, @NotNull Continuation<? super Unit> continuation);

    Object fetchFirst10InactiveOrders(@NotNull Continuation<? super Result<? extends List<OrderListing>>> continuation);

    Object fetchAndSaveLatestRemoteOrder(@NotNull String orderId, @NotNull Continuation<? super Result<OrderListing>> continuation);

    @NotNull
    Single<OrderListing> fetchPillionOrder(@NotNull String orderId);
}
